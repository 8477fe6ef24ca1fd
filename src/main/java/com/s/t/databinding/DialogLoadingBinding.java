package com.s.t.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the loading dialog's root and logo image. Only these two are kept as fields.
 */
public final class DialogLoadingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogo;

  public DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView loadingLogo,
      @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.loadingLogo = loadingLogo;
  }
}
