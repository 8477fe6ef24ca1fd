/*
 * Binds the dialog_guide layout. inflate creates the tree, bind requires five child ids to be
 * present in order, and the constructor keeps the root and three of the children. Callers can then
 * reach the cancel and open text views and the container directly.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

/**
 * Holds the guide dialog's root, its container and its two buttons, cancel and open.
 */
public final class DialogGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView open;

  /**
   * Six views are accepted, but only rootView, cancel, container and open are kept as fields.
   */
  public DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView cancel, @NonNull ConstraintLayout container, @NonNull TextView open,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.open = open;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attachment comes from addView, which throws
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // body and title are checked like the others, so their absence makes bind throw even though
    // neither is kept; the first missing id in the order body, cancel, container, open, title is
    // the one reported.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogGuideBinding((ConstraintLayout) rootView, body, cancel, container, open,
          title);
    }
    // Converts the failing id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
