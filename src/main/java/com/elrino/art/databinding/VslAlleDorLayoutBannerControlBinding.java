/*
 * Holds typed references to a banner layout whose RelativeLayout root contains a banner frame and
 * a shimmer frame. Both inflate overloads route through bind, which looks up the two frames by id
 * and throws with the missing id's resource name if either is absent. The root itself is exposed
 * twice, as getRoot and as llAds.
 */
package com.elrino.art.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.art.R;

public final class VslAlleDorLayoutBannerControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout flShimemr;

  @NonNull
  public final RelativeLayout llAds;

  /**
   * Private; instances come only from bind, after both child lookups have succeeded.
   */
  private VslAlleDorLayoutBannerControlBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull FrameLayout flShimemr,
      @NonNull RelativeLayout llAds) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.flShimemr = flShimemr;
    this.llAds = llAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VslAlleDorLayoutBannerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslAlleDorLayoutBannerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(2131558920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslAlleDorLayoutBannerControlBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Breaking out of the labelled block leaves id at the missing child. For example, if only the
    // banner container exists, id holds R.id.fl_shimemr and the exception names it.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_shimemr;
      FrameLayout flShimemr = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flShimemr == null) {
        break missingId;
      }

      // llAds is the root view itself rather than the result of a child lookup, so it cannot be
      // missing and needs no id check.
      RelativeLayout llAds = (RelativeLayout) rootView;

      return new VslAlleDorLayoutBannerControlBinding((RelativeLayout) rootView, bannerContainer,
          flShimemr, llAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
