/*
 * Inflates one fixed layout resource, or wraps a given tree, and holds typed references to its
 * Google Mobile Ads NativeAdView root and six views beneath it. Those six are four text views, an
 * image and a button, with no media view. Both inflate overloads call bind, the only caller of the
 * private constructor. bind looks up each id in a fixed order and throws a NullPointerException
 * naming the first one absent.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeLfo2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView txtAds;

  private LayoutNativeLfo2Binding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeLfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeLfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached to during inflation. attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(2131558733, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeLfo2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order is ad_advertiser, ad_app_icon, ad_body, ad_call_to_action, ad_headline, txt_ads.
      // id is set before each search, so a missing ad_body, for example, leaves id == R.id.ad_body
      // and skips the rest.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      // Needs an ImageView under this id; any other class throws ClassCastException rather than
      // the missing-view error.
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.txt_ads;
      TextView txtAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      // All six children were found. Only the NativeAdView cast on the root can fail at this
      // point.
      return new LayoutNativeLfo2Binding((NativeAdView) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, txtAds);
    }
    // getResourceName converts the missing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
