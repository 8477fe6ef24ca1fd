/*
 * Binds the activity_ocr layout's camera preview, result views and language controls to typed
 * fields. The inflate overloads create the tree and pass its root to bind. bind checks twelve ids
 * in a fixed order and throws on the first one that is absent; otherwise it builds the object with
 * every view it found.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.s.t.ui.widget.OcrResultView;
import com.translate.superfree.world.R;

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
   * A CameraX PreviewView, found like any other child; nothing here connects it to a camera.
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
   * Typed as the app's own OcrResultView widget rather than a framework class.
   */
  @NonNull
  public final OcrResultView resultText;

  @NonNull
  public final AppCompatImageView takeCamera;

  @NonNull
  public final AppCompatTextView toLanguage;

  /**
   * Stores all twelve child views along with the root; nothing passed in is discarded.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; the flag is applied through addView below, which
    // throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // Lookups run in declaration order, so when several views are missing only the earliest is
    // reported; with back present but bg_language and preview both absent, the exception names
    // bg_language.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.bg_language;
      View bgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (bgLanguage == null) {
        break missingId;
      }
      id = R.id.from_language;
      AppCompatTextView fromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fromLanguage == null) {
        break missingId;
      }
      id = R.id.language_divider;
      View languageDivider = ViewBindings.findChildViewById(rootView, id);
      if (languageDivider == null) {
        break missingId;
      }
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      id = R.id.result_close;
      AppCompatImageView resultClose = ViewBindings.findChildViewById(rootView, id);
      if (resultClose == null) {
        break missingId;
      }
      id = R.id.result_cover;
      View resultCover = ViewBindings.findChildViewById(rootView, id);
      if (resultCover == null) {
        break missingId;
      }
      id = R.id.result_image;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }
      id = R.id.result_text;
      // The generic lookup casts to the variable's type, so a result_text view of another class
      // throws ClassCastException here instead of breaking to the missing-view path.
      OcrResultView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }
      id = R.id.take_camera;
      AppCompatImageView takeCamera = ViewBindings.findChildViewById(rootView, id);
      if (takeCamera == null) {
        break missingId;
      }
      id = R.id.to_language;
      AppCompatTextView toLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toLanguage == null) {
        break missingId;
      }
      // Runs only after all twelve lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityOcrBinding((ConstraintLayout) rootView, adContainer, back, bgLanguage,
          fromLanguage, languageDivider, preview, resultClose, resultCover, resultImage, resultText,
          takeCamera, toLanguage);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
