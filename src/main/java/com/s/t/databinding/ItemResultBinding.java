/*
 * Binds the item_result layout, a LinearLayout holding the from_language, from_text, to_language
 * and to_text text views, to four typed fields. inflate creates the tree and calls bind, which
 * requires all four ids in order and throws on the first missing one.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

public final class ItemResultBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fromLanguage;

  @NonNull
  public final AppCompatTextView fromText;

  @NonNull
  public final AppCompatTextView toLanguage;

  @NonNull
  public final AppCompatTextView toText;

  /**
   * Each of the four text views is stored; none of the arguments is dropped.
   */
  public ItemResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fromLanguage, @NonNull AppCompatTextView fromText,
      @NonNull AppCompatTextView toLanguage, @NonNull AppCompatTextView toText) {
    this.rootView = rootView;
    this.fromLanguage = fromLanguage;
    this.fromText = fromText;
    this.toLanguage = toLanguage;
    this.toText = toText;
  }

  /**
   * Returns a LinearLayout rather than the ConstraintLayout of the other bindings here, matching
   * this layout's root.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent layout parameters and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView attaches only when asked and throws NullPointerException
    // on a null parent.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // Order is from_language, from_text, to_language, to_text; a break leaves id on the first that
    // was null, so a row missing both texts reports from_text.
    missingId: {
      id = R.id.from_language;
      AppCompatTextView fromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fromLanguage == null) {
        break missingId;
      }
      id = R.id.from_text;
      AppCompatTextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }
      id = R.id.to_language;
      AppCompatTextView toLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toLanguage == null) {
        break missingId;
      }
      id = R.id.to_text;
      AppCompatTextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemResultBinding((LinearLayout) rootView, fromLanguage, fromText, toLanguage,
          toText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
