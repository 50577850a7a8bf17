/*
 * Builds a typed handle over the layout_shimmer_interstitial_native_ad tree: a ShimmerFrameLayout
 * root holding a body text, a call-to-action button, a headline and a label. inflate creates the
 * tree and hands its root to bind. bind looks up the four children in a fixed order and stops at
 * the first one it cannot find. The shimmerContainerNative field and getRoot return the same
 * ShimmerFrameLayout object.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerInterstitialNativeAdBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatTextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final AppCompatTextView adHeadline;

  @NonNull
  public final AppCompatTextView adLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LayoutShimmerInterstitialNativeAdBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull AppCompatTextView adHeadline, @NonNull AppCompatTextView adLabel,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerInterstitialNativeAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerInterstitialNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets the parent's layout params.
    // Attaching is then done by hand only when asked, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_shimmer_interstitial_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerInterstitialNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so a break carries the ID that failed. For
    // example, if ad_body and ad_call_to_action are found but ad_headline is not, id equals
    // R.id.ad_headline when control leaves the block.
    missingId: {
      id = R.id.ad_body;
      AppCompatTextView adBody = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      AppCompatTextView adHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_label;
      AppCompatTextView adLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      // The shimmer container is the root view itself rather than a child, so it needs no lookup
      // and cannot be missing. The cast throws ClassCastException if the root is a different type.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      return new LayoutShimmerInterstitialNativeAdBinding((ShimmerFrameLayout) rootView, adBody,
          adCallToAction, adHeadline, adLabel, shimmerContainerNative);
    }
    // This point is reached only through a break. The resource name of the failing ID goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
