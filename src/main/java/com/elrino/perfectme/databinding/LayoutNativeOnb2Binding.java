/*
 * Binds a native ad layout to its NativeAdView root and six required children: advertiser, app
 * icon, body, call-to-action, headline and linearLayout4. inflate passes its result to bind. bind
 * checks those children in order and either builds the object or throws a NullPointerException
 * naming the first ID that came back null.
 */
package com.elrino.perfectme.databinding;

import Eg.g_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeOnb2Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private and called only at the end of bind; the four TextView parameters must stay in the same
   * order as in that call.
   */
  private LayoutNativeOnb2Binding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeOnb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeOnb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given as an integer literal instead of an R.layout field; whatever it inflates
    // must contain the six IDs that bind checks, or bind throws.
    View root = inflater.inflate(2131558740, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeOnb2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each call so that, after a break, it names the child that failed; a
      // layout missing only linearLayout4 passes five checks and then reports linearLayout4.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = (TextView) g_2.d(id, rootView);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) g_2.d(id, rootView);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) g_2.d(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // The call-to-action only has to be a TextView here, so any subclass of TextView under that
      // ID passes the cast.
      TextView adCallToAction = (TextView) g_2.d(id, rootView);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) g_2.d(id, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) g_2.d(id, rootView);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after all six children are found.
      return new LayoutNativeOnb2Binding((NativeAdView) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, linearLayout4);
    }
    // Reached only through a break, with id still set to the ID of the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
