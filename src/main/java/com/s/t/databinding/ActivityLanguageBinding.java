package com.s.t.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the language screen. Every field is final and non-null, so each reference is
 * fixed once the object is built.
 */
public final class ActivityLanguageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView autoFlag;

  @NonNull
  public final ConstraintLayout autoRoot;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView languageList;

  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatTextView allLanguage,
      @NonNull AppCompatImageView autoFlag, @NonNull ConstraintLayout autoRoot,
      @NonNull AppCompatImageView back, @NonNull RecyclerView languageList,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.autoFlag = autoFlag;
    this.autoRoot = autoRoot;
    this.back = back;
    this.languageList = languageList;
  }
}
