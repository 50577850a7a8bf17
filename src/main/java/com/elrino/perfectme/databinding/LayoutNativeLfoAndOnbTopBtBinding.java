/*
 * Wraps an inflated native ad layout and gives typed references to its NativeAdView root and eight
 * required child views. Callers either use an inflate overload, which ends in bind, or pass an
 * existing view straight to bind. bind tests each child in a fixed order. It either builds the
 * object or throws a NullPointerException naming the first ID whose result was null, so a built
 * instance never holds a null field.
 */
package com.elrino.perfectme.databinding;

import Eg.g_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeLfoAndOnbTopBtBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot; because its type is NativeAdView, bind
   * only succeeds on a root of that type.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout ctlHeader;

  @NonNull
  public final CardView cvIconApp;

  @NonNull
  public final TextView txtAds;

  /**
   * Private, so bind is the only place an instance is made, and only after every child has passed
   * its null check.
   */
  private LayoutNativeLfoAndOnbTopBtBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout ctlHeader, @NonNull CardView cvIconApp,
      @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.ctlHeader = ctlHeader;
    this.cvIconApp = cvIconApp;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static LayoutNativeLfoAndOnbTopBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeLfoAndOnbTopBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given: the parent only shapes the
    // layout params, and attaching is done separately below so that bind receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.layout_native_lfo_and_onb_top_bt, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeLfoAndOnbTopBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each step so that after a break it names the step that failed; for
      // example, if ad_app_icon and ad_body pass but ad_call_to_action gives null, the message
      // names ad_call_to_action and the last five are never tried.
      id = R.id.ad_app_icon;
      // The cast runs before the null check, so a result of another view type throws
      // ClassCastException instead of the missing-view error.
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
      AppCompatButton adCallToAction = (AppCompatButton) g_2.d(id, rootView);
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

      id = R.id.ctlHeader;
      ConstraintLayout ctlHeader = (ConstraintLayout) g_2.d(id, rootView);
      if (ctlHeader == null) {
        break missingId;
      }

      id = R.id.cv_icon_app;
      CardView cvIconApp = (CardView) g_2.d(id, rootView);
      if (cvIconApp == null) {
        break missingId;
      }

      id = R.id.txtAds;
      TextView txtAds = (TextView) g_2.d(id, rootView);
      if (txtAds == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after all eight checks pass, so on a root of another
      // type a missing child is reported first.
      return new LayoutNativeLfoAndOnbTopBtBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, ctlHeader, cvIconApp, txtAds);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
