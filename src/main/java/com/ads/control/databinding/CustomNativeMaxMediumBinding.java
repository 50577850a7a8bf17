/*
 * Binds the medium native ad layout rooted at a FrameLayout, holding eight required children. This
 * layout has an options container but no media slot. The inflate overloads create the tree and
 * then defer to bind. bind finds each child by id, in the order the fields are declared, and
 * throws a NullPointerException naming the first id it cannot resolve, so a holder is never
 * returned partly filled.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.control.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The holder only groups references found under one root; it does not create, modify or detach any
 * of them.
 */
public final class CustomNativeMaxMediumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView3;

  /**
   * Reached only from bind after all eight lookups have returned non-null views.
   */
  private CustomNativeMaxMediumBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull FrameLayout adOptionsView, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adOptionsView = adOptionsView;
    this.linearLayout3 = linearLayout3;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeMaxMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root comes back unparented with
    // no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeMaxMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches here; the optional addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.custom_native_max_medium, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeMaxMediumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups run top to bottom; if both ad_body and textView3 are absent, id still holds
    // ad_body when the block is left, so only that one is reported.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      FrameLayout adOptionsView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a FrameLayout makes this cast throw instead of
      // producing a holder.
      return new CustomNativeMaxMediumBinding((FrameLayout) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adOptionsView, linearLayout3, textView3);
    }
    // The id left by the break becomes its full resource name for the message, for example one
    // ending in id/ad_call_to_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
