/*
 * Binds a full-screen native ad layout to its NativeAdView root and four required children: body,
 * call-to-action button, headline and media. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks those children in that order and either builds the object or throws a
 * NullPointerException naming the first ID that came back null.
 */
package com.elrino.perfectme.databinding;

import Eg.g_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeOnBoardingFullScreenBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Only bind calls this, once all four children have passed their checks, so every field is
   * non-null.
   */
  private LayoutNativeOnBoardingFullScreenBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeOnBoardingFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeOnBoardingFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, not the parent; addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_on_boarding_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeOnBoardingFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each call is what lets the code after the block report the right ID; if
      // ad_body passes and ad_call_to_action is null, the message names ad_call_to_action.
      id = R.id.ad_body;
      TextView adBody = (TextView) g_2.d(id, rootView);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // The call-to-action must be an AppCompatButton; a plain TextView under this ID fails the
      // cast with ClassCastException.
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

      // Casting the root last means a missing child is reported before a wrong root type.
      return new LayoutNativeOnBoardingFullScreenBinding((NativeAdView) rootView, adBody,
          adCallToAction, adHeadline, adMedia);
    }
    // Reached only after a break; an id that the resources cannot resolve makes getResourceName
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
