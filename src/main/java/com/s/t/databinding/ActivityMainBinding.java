package com.s.t.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the main screen. Every field is final and set once, so a re-inflated layout
 * needs a new instance.
 */
public final class ActivityMainBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * bgLanguage and languageDivider are typed as plain View, so only generic View calls such as
   * visibility or background work on them.
   */
  @NonNull
  public final View bgLanguage;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final AppCompatTextView fromLanguage;

  @NonNull
  public final ImageView icSwitch;

  @NonNull
  public final ImageView icVpn;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final View languageDivider;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView toLanguage;

  @NonNull
  public final AppCompatTextView translate;

  /**
   * translateOcr is a LinearLayout here but an ImageView on the result screen; the same name does
   * not imply the same type across screens.
   */
  @NonNull
  public final LinearLayout translateOcr;

  @NonNull
  public final TextView tvVpn;

  @NonNull
  public final ConstraintLayout vpnContainer;

  /**
   * The fifteen views must be passed in this exact order. Several share a type, so swapping two of
   * them still compiles and binds the wrong view.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bgLanguage,
      @NonNull ConstraintLayout bottomRoot, @NonNull AppCompatTextView fromLanguage,
      @NonNull ImageView icSwitch, @NonNull ImageView icVpn, @NonNull AppCompatEditText input,
      @NonNull View languageDivider, @NonNull RecyclerView resultList,
      @NonNull AppCompatTextView toLanguage, @NonNull AppCompatTextView translate,
      @NonNull LinearLayout translateOcr, @NonNull TextView tvVpn,
      @NonNull ConstraintLayout vpnContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgLanguage = bgLanguage;
    this.bottomRoot = bottomRoot;
    this.fromLanguage = fromLanguage;
    this.icSwitch = icSwitch;
    this.icVpn = icVpn;
    this.input = input;
    this.languageDivider = languageDivider;
    this.resultList = resultList;
    this.toLanguage = toLanguage;
    this.translate = translate;
    this.translateOcr = translateOcr;
    this.tvVpn = tvVpn;
    this.vpnContainer = vpnContainer;
  }
}
