/*
 * Wraps the banner layout, whose root FrameLayout is itself the banner ad container, so
 * flBannerAds and getRoot() return the same view. The three-argument inflate builds the layout,
 * adds it to the parent only when attachToParent is true, and then has bind cast the root.
 */
package com.elrino.restore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrino.restore.R;

public final class VslRestoreBannerViewComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBannerAds;

  private VslRestoreBannerViewComposeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBannerAds) {
    this.rootView = rootView;
    this.flBannerAds = flBannerAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VslRestoreBannerViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslRestoreBannerViewComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters; the view
    // is added by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.vsl_restore_banner_view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslRestoreBannerViewComposeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flBannerAds = (FrameLayout) rootView;

    return new VslRestoreBannerViewComposeBinding((FrameLayout) rootView, flBannerAds);
  }
}
