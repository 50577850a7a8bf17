/*
 * Wraps the load_fb_banner layout, whose root is a ShimmerFrameLayout with no child views bound.
 * inflate creates the tree and passes its root to bind. The shimmerContainerBanner field and
 * getRoot refer to the same root object.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ads.control.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LoadFbBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  private LoadFbBannerBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static LoadFbBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFbBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below only when attachToParent is
    // true, and then it must not be null.
    View root = inflater.inflate(R.layout.load_fb_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFbBannerBinding bind(@NonNull View rootView) {
    // No child IDs are looked up here, so this null check is the only validation bind performs
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner container is the root itself, so the two fields alias one view. A root that is
    // not a ShimmerFrameLayout throws ClassCastException.
    ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

    return new LoadFbBannerBinding((ShimmerFrameLayout) rootView, shimmerContainerBanner);
  }
}
