package com.s.t.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the guide dialog's root and its two buttons, cancel and open.
 */
public final class DialogGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView open;

  /**
   * Six views are accepted, but only rootView, cancel and open are kept as fields.
   */
  public DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView cancel, @NonNull ConstraintLayout container, @NonNull TextView open,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.open = open;
  }
}
