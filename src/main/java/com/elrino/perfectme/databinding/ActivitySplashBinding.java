/*
 * Holds typed references to the splash layout's views, which bind builds after looking each one up
 * by ID under the root. inflate creates the view tree from activity_splash and passes it to bind.
 * bind checks ten views in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. Two loading placeholders are wrapped in their own
 * binding classes, while the third is kept as a plain View.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.perfectme.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final FrameLayout flBottomAd;

  @NonNull
  public final ShapeableImageView imvSplash;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Binding for the included view found under shimmer_container_native, made by passing that view
   * to LayoutLoadingNativeLargeBinding.bind.
   */
  @NonNull
  public final LayoutLoadingNativeLargeBinding shimmerContainerNative;

  @NonNull
  public final LayoutLoadingNativeSplash2Binding shimmerContainerNativeLayout2;

  /**
   * Kept as a bare View with no nested binding, unlike the other two placeholders.
   */
  @NonNull
  public final View shimmerContainerNativeLayout3;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtTitleDes;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull FrameLayout flBottomAd,
      @NonNull ShapeableImageView imvSplash, @NonNull LottieAnimationView lottieAnimation,
      @NonNull FrameLayout nativeAdView,
      @NonNull LayoutLoadingNativeLargeBinding shimmerContainerNative,
      @NonNull LayoutLoadingNativeSplash2Binding shimmerContainerNativeLayout2,
      @NonNull View shimmerContainerNativeLayout3, @NonNull TextView txtAppName,
      @NonNull TextView txtTitleDes) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.flBottomAd = flBottomAd;
    this.imvSplash = imvSplash;
    this.lottieAnimation = lottieAnimation;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.shimmerContainerNativeLayout2 = shimmerContainerNativeLayout2;
    this.shimmerContainerNativeLayout3 = shimmerContainerNativeLayout3;
    this.txtAppName = txtAppName;
    this.txtTitleDes = txtTitleDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the view is created detached and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout parameters. The view is attached by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step sets id before its lookup, so a break leaves id naming the first
    // view not found. The code after the block runs only on such a break, because a full match
    // returns from inside it.
    missingId: {
      id = R.id.banner_ad_view;
      FrameLayout bannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.fl_bottom_ad;
      FrameLayout flBottomAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBottomAd == null) {
        break missingId;
      }

      id = R.id.imv_splash;
      ShapeableImageView imvSplash = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvSplash == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always receives a real view.
      LayoutLoadingNativeLargeBinding binding_shimmerContainerNative = LayoutLoadingNativeLargeBinding.bind(shimmerContainerNative);

      id = R.id.shimmer_container_native_layout_2;
      View shimmerContainerNativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNativeLayout2 == null) {
        break missingId;
      }
      LayoutLoadingNativeSplash2Binding binding_shimmerContainerNativeLayout2 = LayoutLoadingNativeSplash2Binding.bind(shimmerContainerNativeLayout2);

      id = R.id.shimmer_container_native_layout_3;
      View shimmerContainerNativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNativeLayout3 == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView txtAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_title_des;
      TextView txtTitleDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs the layout's top-level view to be of
      // that type, or a ClassCastException follows.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bannerAdView, flBottomAd,
          imvSplash, lottieAnimation, nativeAdView, binding_shimmerContainerNative,
          binding_shimmerContainerNativeLayout2, shimmerContainerNativeLayout3, txtAppName,
          txtTitleDes);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message. For example, if the txt_title_des lookup came back null, the message ends in
    // com.elrino.perfectme:id/txt_title_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
