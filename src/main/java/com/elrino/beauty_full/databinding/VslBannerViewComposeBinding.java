/*
 * Wraps the inflated banner layout, whose root FrameLayout is itself the ad container, so getRoot
 * and flBannerAds give the same view. The inflate overloads create the view and pass it to bind,
 * which only casts the root.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrino.beauty_full.R;

public final class VslBannerViewComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBannerAds;

  private VslBannerViewComposeBinding(@NonNull FrameLayout rootView,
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
  public static VslBannerViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslBannerViewComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root as the inflated
    // view rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vsl_banner_view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslBannerViewComposeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the banner container
    FrameLayout flBannerAds = (FrameLayout) rootView;

    return new VslBannerViewComposeBinding((FrameLayout) rootView, flBannerAds);
  }
}
