/*
 * View binding for the shimmer banner placeholder layout, whose only bound view is its root
 * ShimmerFrameLayout, returned both by getRoot and as shimmerContainerBanner. inflate inflates
 * detached, attaches through addView when asked, then calls bind to wrap the root.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrino.beauty_full.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class VslBeautyLoadFbBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  private VslBeautyLoadFbBannerBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static VslBeautyLoadFbBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslBeautyLoadFbBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.vsl_beauty_load_fb_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslBeautyLoadFbBannerBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the shimmer container; a root of any other type fails this cast.
    ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

    return new VslBeautyLoadFbBannerBinding((ShimmerFrameLayout) rootView,
        shimmerContainerBanner);
  }
}
