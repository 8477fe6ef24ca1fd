package com.s.t.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One binding class serves two row layouts that share rootView and flag but differ in the language
 * view.
 */
public final class ItemLanguageBinding {
  // Which layout this binding was built for: 0 for the text row, 1 for the progress row.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flag;

  /**
   * The type depends on variant: an AppCompatTextView when variant is 0, a ProgressBar when it is
   * 1. Check variant before casting.
   */
  @NonNull
  public final Object language;

  /**
   * This constructor builds the progress row, so language is a ProgressBar.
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
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * This constructor builds the text row, so language is an AppCompatTextView.
   */
  public ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull AppCompatTextView language) {
    variant = 0;
    this.rootView = rootView;
    this.flag = flag;
    this.language = language;
  }
}
