/*
 * Binds the free-size native ad layout, whose root is a plain FrameLayout rather than an ad view,
 * to nine required children, including a media container and an options container. A caller either
 * inflates the layout, optionally under a parent, or hands an existing root to bind. In both cases
 * bind checks the children in a fixed order. It returns a holder only when every child is present
 * and otherwise throws with the resource name of the first one missing.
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
 * Each public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class CustomNativeMaxFreeSizeBinding implements ViewBinding {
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

  /**
   * The media slot is held as a FrameLayout container, so bind fails if the layout gives ad_media
   * a type outside that hierarchy.
   */
  @NonNull
  public final FrameLayout adMedia;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so no holder exists with any child unset; bind is the single entry point that creates
   * one.
   */
  private CustomNativeMaxFreeSizeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull FrameLayout adMedia,
      @NonNull FrameLayout adOptionsView, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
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
  public static CustomNativeMaxFreeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so the returned
    // root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeMaxFreeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the attach step below is the only place
    // the root can join parent.
    View root = inflater.inflate(R.layout.custom_native_max_free_size, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeMaxFreeSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups proceed in field order; the first failure stops the block, so later ids such as
    // textView3 are not even searched when ad_media is absent.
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

      id = R.id.ad_media;
      FrameLayout adMedia = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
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

      // Every lookup passed; rootView must itself be a FrameLayout, or the cast throws
      // ClassCastException.
      return new CustomNativeMaxFreeSizeBinding((FrameLayout) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, adOptionsView, linearLayout3, textView3);
    }
    // Uses the id assigned just before the failed lookup to build a readable message, e.g. one
    // ending in id/ad_options_view when only that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
