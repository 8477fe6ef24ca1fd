package com.s.t.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a translation result row with source and target language labels and texts. Its root is a
 * LinearLayout, not a ConstraintLayout.
 */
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
   * Four text views of the same type follow the root, so the order must be fromLanguage, fromText,
   * toLanguage, toText.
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
}
