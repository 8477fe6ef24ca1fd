/*
 * Binds the item_language layout, a row of a flag image and a language view, and records which of
 * two row shapes the instance holds. bind always resolves language as an AppCompatTextView and so
 * uses the constructor that sets variant to 0. The other constructor accepts a ProgressBar instead
 * and sets variant to 1.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

public final class ItemLanguageBinding {
  // Which layout this binding was built for: 0 for the text row, 1 for the progress row.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flag;

  /**
   * Declared as Object because it may be either a text view or a progress bar; check variant
   * before casting.
   */
  @NonNull
  public final Object language;

  /**
   * Java picks this constructor or the one below from the static type of the third argument, a
   * ProgressBar here.
   */
  public ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull ProgressBar language) {
    variant = 1;
    this.rootView = rootView;
    this.flag = flag;
    this.language = language;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull AppCompatTextView language) {
    variant = 0;
    this.rootView = rootView;
    this.flag = flag;
    this.language = language;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout parameters only; addView attaches on request and throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    missingId: {
      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }
      id = R.id.language;
      AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }
      return new ItemLanguageBinding((ConstraintLayout) rootView, flag, language);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
