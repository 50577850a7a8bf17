/*
 * Gives typed access to the views of the activity_interstitial_native layout: a frame holding the
 * ad, a close icon and a countdown text. Both inflate overloads finish in bind, which looks each
 * child up by id and returns a binding only when all three exist; otherwise it throws, naming the
 * first absent one.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.R;

public final class ActivityInterstitialNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frInterstitialNativeAds;

  @NonNull
  public final AppCompatImageView iconInterstitialNativeClose;

  @NonNull
  public final AppCompatTextView tvCountdownInterstitialNativeClose;

  private ActivityInterstitialNativeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frInterstitialNativeAds,
      @NonNull AppCompatImageView iconInterstitialNativeClose,
      @NonNull AppCompatTextView tvCountdownInterstitialNativeClose) {
    this.rootView = rootView;
    this.frInterstitialNativeAds = frInterstitialNativeAds;
    this.iconInterstitialNativeClose = iconInterstitialNativeClose;
    this.tvCountdownInterstitialNativeClose = tvCountdownInterstitialNativeClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attachToRoot stays false so
    // the inflater returns the layout root, and attaching is done by addView instead.
    View root = inflater.inflate(R.layout.activity_interstitial_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialNativeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the return requires all three lookups to succeed; lookups run in declaration order,
    // so with both the icon and the countdown absent the error names the icon.
    missingId: {
      id = R.id.fr_interstitial_native_ads;
      FrameLayout frInterstitialNativeAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frInterstitialNativeAds == null) {
        break missingId;
      }

      id = R.id.icon_interstitial_native_close;
      AppCompatImageView iconInterstitialNativeClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconInterstitialNativeClose == null) {
        break missingId;
      }

      id = R.id.tv_countdown_interstitial_native_close;
      AppCompatTextView tvCountdownInterstitialNativeClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownInterstitialNativeClose == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, else ClassCastException.
      return new ActivityInterstitialNativeBinding((FrameLayout) rootView, frInterstitialNativeAds,
          iconInterstitialNativeClose, tvCountdownInterstitialNativeClose);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
