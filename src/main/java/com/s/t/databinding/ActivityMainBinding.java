/*
 * Wraps the activity_main layout so callers reach its fifteen views through typed fields instead
 * of repeated id lookups. inflate creates the view tree and delegates to bind. bind resolves
 * fourteen child ids one after another, stops at the first that is absent and reports it by
 * resource name. Only when every lookup succeeds does it call the constructor, which stores each
 * view unchanged, so an instance produced by bind has no null field.
 */
package com.s.t.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.translate.superfree.world.R;

public final class ActivityMainBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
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

  @NonNull
  public final LinearLayout translateOcr;

  @NonNull
  public final TextView tvVpn;

  @NonNull
  public final ConstraintLayout vpnContainer;

  /**
   * Unlike several other bindings in this package, every argument is kept, one field per parameter
   * in the same order.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater size the root from the
    // parent's layout parameters without adding it. The flag is honoured by the explicit addView,
    // which throws NullPointerException if it is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; on a miss it names the missing view.
    int id;
    // The labelled block lets every failed lookup share one exit: break skips the constructor call
    // and falls to the code after the block, with id still holding the id that came back null.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.bg_language;
      View bgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (bgLanguage == null) {
        break missingId;
      }
      id = R.id.bottom_root;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }
      id = R.id.from_language;
      AppCompatTextView fromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fromLanguage == null) {
        break missingId;
      }
      id = R.id.ic_switch;
      ImageView icSwitch = ViewBindings.findChildViewById(rootView, id);
      if (icSwitch == null) {
        break missingId;
      }
      id = R.id.ic_vpn;
      ImageView icVpn = ViewBindings.findChildViewById(rootView, id);
      if (icVpn == null) {
        break missingId;
      }
      id = R.id.input;
      // findChildViewById returns whatever type the variable asks for, so a view with this id of
      // another class throws ClassCastException on this assignment instead of taking the
      // missing-view path.
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.language_divider;
      View languageDivider = ViewBindings.findChildViewById(rootView, id);
      if (languageDivider == null) {
        break missingId;
      }
      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      id = R.id.to_language;
      AppCompatTextView toLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toLanguage == null) {
        break missingId;
      }
      id = R.id.translate;
      AppCompatTextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }
      id = R.id.translate_ocr;
      LinearLayout translateOcr = ViewBindings.findChildViewById(rootView, id);
      if (translateOcr == null) {
        break missingId;
      }
      id = R.id.tv_vpn;
      TextView tvVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvVpn == null) {
        break missingId;
      }
      id = R.id.vpn_container;
      ConstraintLayout vpnContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpnContainer == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups returned non-null; the root cast fails with
      // ClassCastException if activity_main's top view is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, bgLanguage,
          bottomRoot, fromLanguage, icSwitch, icVpn, input, languageDivider, resultList, toLanguage,
          translate, translateOcr, tvVpn, vpnContainer);
    }
    // Resolves the integer id to its full resource name, in the form package:id/entry, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
