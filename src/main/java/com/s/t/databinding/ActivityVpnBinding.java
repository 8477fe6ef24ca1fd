package com.s.t.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the VPN connection screen. Every field is final and non-null.
 */
public final class ActivityVpnBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView icDisconnecting;

  @NonNull
  public final ImageView icServer;

  @NonNull
  public final ImageView ivCon;

  /**
   * lottie is a LottieAnimationView, so animation playback is driven through the Lottie library.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvServer;

  /**
   * Ten views are passed in a fixed order. Several ImageView and TextView arguments are adjacent,
   * so a swap compiles and binds the wrong view.
   */
  public ActivityVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView back,
      @NonNull ImageView icDisconnecting, @NonNull ImageView icServer, @NonNull ImageView ivCon,
      @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView title, @NonNull TextView tvCon,
      @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.icDisconnecting = icDisconnecting;
    this.icServer = icServer;
    this.ivCon = ivCon;
    this.lottie = lottie;
    this.tvCon = tvCon;
    this.tvServer = tvServer;
  }
}
