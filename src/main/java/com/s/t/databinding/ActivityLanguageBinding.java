/*
 * Turns the activity_language layout into an object whose fields hold its views, and refuses to
 * build one if any expected id is missing. Both inflate overloads end in bind, which resolves
 * seven ids in order and hands them to the constructor. getRoot then returns the same
 * ConstraintLayout that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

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

  /**
   * Receives all seven resolved views but keeps only five plus the root; allLanguage and titleBar
   * take part in bind's presence check and are then dropped.
   */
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters apply and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the next
    // step, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // Every lookup first stores its id, so a null result breaks out with id naming that view; if
    // ad_container is found but all_language is not, the error names all_language and the
    // remaining five are never searched.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.all_language;
      AppCompatTextView allLanguage = ViewBindings.findChildViewById(rootView, id);
      if (allLanguage == null) {
        break missingId;
      }
      id = R.id.auto_flag;
      AppCompatImageView autoFlag = ViewBindings.findChildViewById(rootView, id);
      if (autoFlag == null) {
        break missingId;
      }
      id = R.id.auto_root;
      ConstraintLayout autoRoot = ViewBindings.findChildViewById(rootView, id);
      if (autoRoot == null) {
        break missingId;
      }
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.language_list;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }
      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adContainer, allLanguage,
          autoFlag, autoRoot, back, languageList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
