package com.s.t.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the screen shown after a VPN action. Every field is final and non-null.
 */
public final class ActivityResultVpnBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView icResult;

  @NonNull
  public final ImageView translate;

  @NonNull
  public final ImageView translateOcr;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvServer;

  /**
   * translate and translateOcr are ImageViews here, unlike the text and layout views of the same
   * names on the main screen; argument order must match the assignments.
   */
  public ActivityResultVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView back,
      @NonNull ImageView icResult, @NonNull AppCompatTextView title,
      @NonNull ImageView translate, @NonNull ImageView translateOcr,
      @NonNull TextView tvResult, @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.icResult = icResult;
    this.translate = translate;
    this.translateOcr = translateOcr;
    this.tvResult = tvResult;
    this.tvServer = tvServer;
  }
}
