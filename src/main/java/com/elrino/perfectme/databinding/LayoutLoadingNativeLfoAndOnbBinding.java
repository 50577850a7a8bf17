/*
 * Binds the views of layout_loading_native_lfo_and_onb, a ShimmerFrameLayout root that contains an
 * ad icon, body, button, headline, media, a ConstraintLayout header and a label. inflate produces
 * the tree and passes it to bind. bind resolves seven children by id in order and stops at the
 * first missing one with a NullPointerException naming it. The root object is available both from
 * getRoot and as shimmerContainerNative.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.perfectme.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingNativeLfoAndOnbBinding implements ViewBinding {

  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout ctlHeader;

  /**
   * Same object as rootView, kept as its own field so callers can reach the shimmer container by
   * name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView txtAds;

  /**
   * Private, so bind is the only entry point, and it passes values only after every lookup has
   * succeeded.
   */
  private LayoutLoadingNativeLfoAndOnbBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout ctlHeader,
      @NonNull ShimmerFrameLayout shimmerContainerNative, @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.ctlHeader = ctlHeader;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingNativeLfoAndOnbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingNativeLfoAndOnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attachment to the explicit addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_loading_native_lfo_and_onb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingNativeLfoAndOnbBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the exception after this block names the first child
    // that failed, and the checks that follow it are skipped.
    missingId: {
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
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ctl_header;
      // The header is typed as ConstraintLayout; a layout that gives ctl_header another type fails
      // at this cast.
      ConstraintLayout ctlHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      // findChildViewById does not inspect rootView itself, so the root is cast directly, and a
      // non-shimmer root throws ClassCastException here.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      id = R.id.txt_ads;
      TextView txtAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      return new LayoutLoadingNativeLfoAndOnbBinding((ShimmerFrameLayout) rootView, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, ctlHeader, shimmerContainerNative, txtAds);
    }
    // For a missing ad_media, getResourceName returns the "package:id/ad_media" form that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
