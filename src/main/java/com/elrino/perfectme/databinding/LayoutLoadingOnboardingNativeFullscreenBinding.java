/*
 * Inflates one fixed layout resource, or wraps a supplied tree, and keeps typed references to its
 * ShimmerFrameLayout root and four views beneath it: two text views, a button and a Google Mobile
 * Ads MediaView. The root is stored twice, once as rootView and once as shimmerContainerNative.
 * inflate always finishes in bind. bind is the only caller of the private constructor and throws a
 * NullPointerException naming the first child id it cannot find.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.elrino.perfectme.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingOnboardingNativeFullscreenBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Holds the root itself rather than a child, since bind fills it from the cast rootView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LayoutLoadingOnboardingNativeFullscreenBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingOnboardingNativeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingOnboardingNativeFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching. A null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(2131558724, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingOnboardingNativeFullscreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order is ad_body, ad_call_to_action, ad_headline, ad_media. Setting id before each
      // search lets a break report exactly the one that failed.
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

      // All four lookups have already succeeded, so nothing past this point can produce the
      // missing-view message. A root of the wrong type throws ClassCastException instead.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      return new LayoutLoadingOnboardingNativeFullscreenBinding((ShimmerFrameLayout) rootView,
          adBody, adCallToAction, adHeadline, adMedia, shimmerContainerNative);
    }
    // id still holds the last value set before the break, which is the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
