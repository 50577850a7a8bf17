/*
 * Wraps a layout whose only view is a ShimmerFrameLayout root, exposing it both as the root and as
 * shimmerContainerBanner. inflate inflates without attaching, adds the view to the parent only
 * when asked, and then hands it to bind.
 */
package com.elrino.art.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class VslAlleDorLoadFbBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  private VslAlleDorLoadFbBannerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainerBanner) {
    this.rootView = rootView;
    this.shimmerContainerBanner = shimmerContainerBanner;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VslAlleDorLoadFbBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslAlleDorLoadFbBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558921, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslAlleDorLoadFbBannerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

    return new VslAlleDorLoadFbBannerBinding((ShimmerFrameLayout) rootView, shimmerContainerBanner);
  }
}
