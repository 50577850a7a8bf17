/*
 * Inflates one fixed layout resource, or wraps a given tree, and holds typed references to its
 * FrameLayout root and four views beneath it. Those four are a FrameLayout, a ShimmerFrameLayout,
 * a text view and an untyped View. inflate passes the tree to bind, the only caller of the private
 * constructor. bind searches each id in a fixed order and stops with a NullPointerException naming
 * the first one it cannot find.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.perfectme.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeFullSplBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView txtSkipAd;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View view1;

  private LayoutNativeFullSplBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdView, @NonNull ShimmerFrameLayout shimmerContainerNative,
      @NonNull TextView txtSkipAd, @NonNull View view1) {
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
  public static LayoutNativeFullSplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFullSplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout params without attaching. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558729, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFullSplBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is set before every search, so after a break it identifies the missing view. For
      // example, an absent txt_skip_ad leaves id == R.id.txt_skip_ad.
      id = R.id.native_ad_view;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      // Unlike the root-as-container layouts, the shimmer container here is a separate descendant
      // that must be found by id.
      ShimmerFrameLayout shimmerContainerNative =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }

      id = R.id.txt_skip_ad;
      TextView txtSkipAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSkipAd == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is needed here, so this lookup can fail only by returning null.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after all four children are found, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new LayoutNativeFullSplBinding((FrameLayout) rootView, nativeAdView,
          shimmerContainerNative, txtSkipAd, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
