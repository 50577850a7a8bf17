/*
 * Ties the layout_native_onboard layout, whose root is a NativeAdView, to typed references for
 * five required child views. The children match the shimmer-rooted loading binding: a headline, a
 * media view, a call-to-action button, a header container and a text label. Only the root type
 * differs. Callers inflate through an overload or call bind on an existing view, and bind alone
 * builds instances. It fails fast when any child is missing.
 */
package com.elrino.firstopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrino.firstopen.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeOnboardBinding implements ViewBinding {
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

  private LayoutNativeOnboardBinding(@NonNull NativeAdView rootView,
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
  public static LayoutNativeOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. The parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_native_onboard, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so a layout that inflates successfully is attached
      // even if bind later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeOnboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id currently being searched. That keeps it valid after any break. For
    // example, a missing ctl_header leaves id equal to R.id.ctl_header, and txt_ads is never
    // looked up.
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

      // Casting the root succeeds only for a NativeAdView. Any other root type gives
      // ClassCastException.
      return new LayoutNativeOnboardBinding((NativeAdView) rootView, adCallToAction, adHeadline,
          adMedia, ctlHeader, txtAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
