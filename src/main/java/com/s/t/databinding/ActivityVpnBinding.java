/*
 * Gives typed access to the activity_vpn layout's views, including a Lottie animation view and the
 * connection icons and labels. inflate builds the tree and calls bind. bind resolves nine ids in a
 * fixed order and throws on the first absent one; otherwise it constructs the object. The
 * constructor keeps the root and eight of the found views, and drops title.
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

import com.airbnb.lottie.LottieAnimationView;
import com.translate.superfree.world.R;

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
   * A LottieAnimationView from the Lottie library; binding only locates it and sets no animation.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvServer;

  /**
   * title must be passed but is not assigned to any field, so callers cannot reach it through this
   * class.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call; it happens through addView only when requested,
    // and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // The id is set before each search so that leaving the block early reports the view that
    // failed; with lottie missing, for instance, title, tv_con and tv_server are never looked up.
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
      id = R.id.ic_disconnecting;
      ImageView icDisconnecting = ViewBindings.findChildViewById(rootView, id);
      if (icDisconnecting == null) {
        break missingId;
      }
      id = R.id.ic_server;
      ImageView icServer = ViewBindings.findChildViewById(rootView, id);
      if (icServer == null) {
        break missingId;
      }
      id = R.id.iv_con;
      ImageView ivCon = ViewBindings.findChildViewById(rootView, id);
      if (ivCon == null) {
        break missingId;
      }
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv_con;
      TextView tvCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCon == null) {
        break missingId;
      }
      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }
      // Runs only if all nine views were found; the cast requires the top view to be a
      // ConstraintLayout.
      return new ActivityVpnBinding((ConstraintLayout) rootView, adContainer, back, icDisconnecting,
          icServer, ivCon, lottie, title, tvCon, tvServer);
    }
    // Produces a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
