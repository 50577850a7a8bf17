/*
 * Holds typed references to the views of the layout_lfo_native_3 layout, whose root is a
 * NativeAdView. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * five required children by id and builds the holder, so a binding exists only when every one of
 * them was found.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLfoNative3Binding implements ViewBinding {

  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayoutCompat ctlHeader;

  @NonNull
  public final TextView txtAds;

  private LayoutLfoNative3Binding(@NonNull NativeAdView rootView,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull LinearLayoutCompat ctlHeader,
      @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.ctlHeader = ctlHeader;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLfoNative3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLfoNative3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view; attaching happens separately below, so when attachToParent is true
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_lfo_native_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLfoNative3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first child that was not found; children after it are never searched.
    missingId: {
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

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ctl_header;
      LinearLayoutCompat ctlHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      id = R.id.txt_ads;
      TextView txtAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a root of any other type fails here with ClassCastException.
      return new LayoutLfoNative3Binding((NativeAdView) rootView, adCallToAction, adHeadline,
          adMedia, ctlHeader, txtAds);
    }
    // getResourceName gives the full "package:id/name" form, so a layout lacking ad_headline
    // produces a message ending in ":id/ad_headline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
