/*
 * Collects unrelated static helpers that share no state. Two overloads read a color from a theme
 * attribute: one throws when the attribute is missing and the other returns a caller-given
 * fallback. Another blends an overlay color over a background after scaling the overlay's alpha.
 * Another renders a byte sequence as printable text with backslash escapes. The last wraps a list
 * with a mapping function, picking the wrapper type by how the list can be indexed.
 */
package androidx.core.provider;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.internal.ads.zzgex;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbs;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.material.resources.MaterialAttributes;

import java.util.List;
import java.util.RandomAccess;

public class CalleeHandler {
  /**
   * Resolves through the view's own context and passes the view's canonical class name to
   * resolveOrThrow, which uses it in the exception thrown when the attribute cannot be resolved.
   */
  public static int getColor(View view, int attributeColor) {
    Context context = view.getContext();
    String str = view.getClass().getCanonicalName();
    return MaterialAttributes.resolveOrThrow(context, attributeColor, str);
  }

  public static int layer(int backgroundColor, int overlayColor, float alpha) {
    // Scales the overlay's existing alpha rather than replacing it: an overlay alpha of 200 with
    // alpha 0.5 becomes round(100.0) = 100 before compositing.
    overlayColor = ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha));
    return ColorUtils.compositeColors(overlayColor, backgroundColor);
  }

  /**
   * Escapes the quote, apostrophe and backslash characters, gives bytes 7 to 13 their letter
   * escapes, keeps other printable ASCII (32 to 126) as is, and writes every other byte as a
   * three-digit octal escape.
   */
  public static String escapeBytes(zzgex bytes) {
    StringBuilder builder = new StringBuilder(bytes.zzc());
    for (int i = 0; i < bytes.zzc(); ++i) {
      byte b = bytes.zza(i);
      if (b == 34) {
        builder.append("\\\"");
      } else if (b == 39) {
        builder.append("\\'");
      } else if (b != 92) {
        switch (b) {
            case 7:
                builder.append("\\a");
                break;
            case 8:
                builder.append("\\b");
                break;
            case 9:
                builder.append("\\t");
                break;
            case 10:
                builder.append("\\n");
                break;
            case 11:
                builder.append("\\v");
                break;
            case 12:
                builder.append("\\f");
                break;
            case 13:
                builder.append("\\r");
                break;
            default:
                // Negative bytes also land here, and the masks keep only the low eight bits of the
                // sign-extended value: byte 0x80 (-128) gives digits 2, 0, 0, so it is written as
                // \200.
                if (b < 32 || b > 126) {
                    builder.append('\\');
                    builder.append((char) (48 + (b >>> 6 & 3)));
                    builder.append((char) (48 + (b >>> 3 & 7)));
                    builder.append((char) (48 + (b & 7)));
                } else {
                    builder.append((char) b);
                }
        }
      } else {
        builder.append("\\\\");
      }
    }
    return builder.toString();
  }

  public static int getColor(Context context, int attributeColor, int fallbackColor) {
    // No exception is thrown here; an unresolved attribute yields null and the fallback color is
    // used.
    TypedValue typedValue = MaterialAttributes.resolve(context, attributeColor);
    if (typedValue != null) {
      return typedValue.data;
    } else {
      return fallbackColor;
    }
  }

  public static <F, T> List<T> transformList(List<F> fromList, zzu<? super F, ? extends T> function) {
    // Both wrapper types take the same list and function; only the choice between them depends on
    // whether the source list implements RandomAccess.
    if (fromList instanceof RandomAccess)
      return new zzbs<>(fromList, function);
    return new zzbu<>(fromList, function);
  }
}
