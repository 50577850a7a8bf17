/*
 * Ties the vsl_native_splash_full_scr_activity layout, whose root is a FrameLayout, to a container
 * FrameLayout, a ShimmerFrameLayout, an ImageView and an untyped view. Callers inflate through an
 * overload or pass an existing root to bind. Every path ends in bind, which checks the four
 * children one by one before building the binding.
 */
package com.elrino.firstopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.firstopen.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VslNativeSplashFullScrActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final ImageView txtSkipAd;

  @NonNull
  public final View view1;

  private VslNativeSplashFullScrActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdView, @NonNull ShimmerFrameLayout shimmerContainerNative,
      @NonNull ImageView txtSkipAd, @NonNull View view1) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtSkipAd = txtSkipAd;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VslNativeSplashFullScrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslNativeSplashFullScrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself comes back and can be bound. The parent argument
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.vsl_native_splash_full_scr_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attaching, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslNativeSplashFullScrActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are tried in order, and the first absent one ends the search. If native_ad_view is
      // present but shimmer_container_native is not, id keeps R.id.shimmer_container_native for
      // the message.
      id = R.id.native_ad_view;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }

      id = R.id.txt_skip_ad;
      ImageView txtSkipAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (txtSkipAd == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is kept as a plain View with no cast, so any view type under this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException after all
      // children were found.
      return new VslNativeSplashFullScrActivityBinding((FrameLayout) rootView, nativeAdView,
          shimmerContainerNative, txtSkipAd, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException that names the missing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
