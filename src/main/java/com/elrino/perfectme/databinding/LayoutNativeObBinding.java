/*
 * Binds a native ad layout to its NativeAdView root and nine required children, among them app
 * icon, body, call-to-action, headline, media, an icon card and two containers. Both inflate
 * overloads end in bind. bind checks the children one by one in declaration order and stops at the
 * first null result, then throws a NullPointerException naming that ID. Only when all nine are
 * present does it build the object, so no public field is ever null.
 */
package com.elrino.perfectme.databinding;

import Eg.g_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeObBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatTextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView cvIconApp;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout linearLayout4;

  @NonNull
  public final TextView textView4;

  /**
   * Private and reached only from bind; the argument order must match the call at the end of bind,
   * since several parameters share the type TextView.
   */
  private LayoutNativeObBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatTextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull CardView cvIconApp,
      @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout linearLayout4,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cvIconApp = cvIconApp;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeObBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeObBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, which is what bind
    // needs; attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeObBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the call, so a break leaves id naming the failed child; if the
      // first six pass and linearLayout3 is null, the error names linearLayout3 and the last two
      // are not checked.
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
      AppCompatTextView adCallToAction = (AppCompatTextView) g_2.d(id, rootView);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) g_2.d(id, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) g_2.d(id, rootView);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.cv_icon_app;
      CardView cvIconApp = (CardView) g_2.d(id, rootView);
      if (cvIconApp == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) g_2.d(id, rootView);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Despite its name, linearLayout4 is cast to RelativeLayout, so the view under this ID must
      // be a RelativeLayout or a subclass, or a ClassCastException is thrown.
      id = R.id.linearLayout4;
      RelativeLayout linearLayout4 = (RelativeLayout) g_2.d(id, rootView);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) g_2.d(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only here, after all nine checks have passed.
      return new LayoutNativeObBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adMedia, cvIconApp, linearLayout3, linearLayout4, textView4);
    }
    // Reached only by a break out of the labelled block; the returning path above never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
