/*
 * Maps the activity_result_vpn layout onto typed fields: its ad container, back button, result
 * icon and text, server text, and the translate and translateOcr images. bind checks eight ids in
 * order, reports the first absent one by resource name, and then builds the object. inflate only
 * creates the tree and forwards it to bind.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

public final class ActivityResultVpnBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView icResult;

  /**
   * This layout has an ImageView here, whereas ActivityMainBinding binds the same id as an
   * AppCompatTextView; code shared between the screens cannot assume one type.
   */
  @NonNull
  public final ImageView translate;

  @NonNull
  public final ImageView translateOcr;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvServer;

  /**
   * title is required by bind but not stored; every other argument becomes a field.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; addView below does the attaching and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_result_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultVpnBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // A break from any step jumps past the return, leaving id on the first view that came back
    // null; a missing title therefore fails binding even though no field holds it.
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
      id = R.id.ic_result;
      ImageView icResult = ViewBindings.findChildViewById(rootView, id);
      if (icResult == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.translate;
      ImageView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }
      id = R.id.translate_ocr;
      ImageView translateOcr = ViewBindings.findChildViewById(rootView, id);
      if (translateOcr == null) {
        break missingId;
      }
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }
      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityResultVpnBinding((ConstraintLayout) rootView, adContainer, back, icResult,
          title, translate, translateOcr, tvResult, tvServer);
    }
    // The message carries the full resource name, package:id/entry, of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
