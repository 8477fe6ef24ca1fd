package com.s.t.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.s.t.ui.widget.OcrResultView;

/**
 * Holds the views of the camera text-recognition screen. Every field is final and non-null.
 */
public final class ActivityOcrBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final View bgLanguage;

  @NonNull
  public final AppCompatTextView fromLanguage;

  @NonNull
  public final View languageDivider;

  /**
   * preview is a CameraX PreviewView, so camera frames are shown through it rather than through an
   * image view.
   */
  @NonNull
  public final PreviewView preview;

  @NonNull
  public final AppCompatImageView resultClose;

  @NonNull
  public final View resultCover;

  @NonNull
  public final AppCompatImageView resultImage;

  /**
   * resultText is the app's own OcrResultView, not a standard TextView, so text calls must go
   * through that class's API.
   */
  @NonNull
  public final OcrResultView resultText;

  @NonNull
  public final AppCompatImageView takeCamera;

  @NonNull
  public final AppCompatTextView toLanguage;

  /**
   * Many arguments share a type, such as ImageView or View, so the order must match the field
   * assignments below or the views get crossed.
   */
  public ActivityOcrBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView back,
      @NonNull View bgLanguage, @NonNull AppCompatTextView fromLanguage,
      @NonNull View languageDivider, @NonNull PreviewView preview,
      @NonNull AppCompatImageView resultClose, @NonNull View resultCover,
      @NonNull AppCompatImageView resultImage, @NonNull OcrResultView resultText,
      @NonNull AppCompatImageView takeCamera, @NonNull AppCompatTextView toLanguage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.bgLanguage = bgLanguage;
    this.fromLanguage = fromLanguage;
    this.languageDivider = languageDivider;
    this.preview = preview;
    this.resultClose = resultClose;
    this.resultCover = resultCover;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.takeCamera = takeCamera;
    this.toLanguage = toLanguage;
  }
}
