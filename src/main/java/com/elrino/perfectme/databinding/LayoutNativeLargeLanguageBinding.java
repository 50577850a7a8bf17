/*
 * Binds a native ad layout whose root is a NativeAdView to five typed children: a call-to-action
 * button, a headline, a MediaView, a header container and a text label. inflate builds
 * R.layout.layout_native_large_language and passes the result to bind. bind checks five IDs in
 * sequence and either returns a full binding or throws. Callers read the public fields to fill the
 * ad views and use getRoot to reach the NativeAdView itself.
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

public final class LayoutNativeLargeLanguageBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton adCallToAction;
  @NonNull
  public final TextView adHeadline;
  @NonNull
  public final MediaView adMedia;
  @NonNull
  public final LinearLayoutCompat ctlHeader;
  /**
   * Kept private and exposed only through getRoot, which returns the NativeAdView type instead of
   * a plain View.
   */
  @NonNull
  private final NativeAdView rootView;
  @NonNull
  public final TextView txtAds;

  private LayoutNativeLargeLanguageBinding(@NonNull NativeAdView nativeAdView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView, @NonNull MediaView mediaView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView2) {
    this.rootView = nativeAdView;
    this.adCallToAction = appCompatButton;
    this.adHeadline = textView;
    this.adMedia = mediaView;
    this.ctlHeader = linearLayoutCompat;
    this.txtAds = textView2;
  }

  @NonNull
  public static LayoutNativeLargeLanguageBinding bind(@NonNull View view) {
    // The text after this prefix comes from the resource name of the ID left in i, so a failure
    // message identifies exactly one missing view.
    String str = "Missing required view with ID: ";
    int i = R.id.ad_call_to_action;
    // The five lookups are nested, so the first null ends the chain. If ctlHeader is absent,
    // ad_call_to_action, ad_headline and ad_media are all found, i is set to R.id.ctlHeader, and
    // txtAds is never looked up.
    AppCompatButton appCompatButton = (AppCompatButton) F9.a.g(i, view);
    if (appCompatButton != null) {
      i = R.id.ad_headline;
      TextView textView = (TextView) F9.a.g(i, view);
      if (textView != null) {
        i = R.id.ad_media;
        MediaView mediaView = (MediaView) F9.a.g(i, view);
        if (mediaView != null) {
          i = R.id.ctlHeader;
          LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) F9.a.g(i, view);
          if (linearLayoutCompat != null) {
            i = R.id.txtAds;
            TextView textView2 = (TextView) F9.a.g(i, view);
            if (textView2 != null) {
              // Casting the root to NativeAdView makes bind throw ClassCastException for a layout
              // rooted in any other view type.
              return new LayoutNativeLargeLanguageBinding((NativeAdView) view, appCompatButton, textView, mediaView, linearLayoutCompat, textView2);
            }
          }
        }
      }
    }
    throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static LayoutNativeLargeLanguageBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutNativeLargeLanguageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // Inflates with attachToRoot false even when a parent is given; the parent only shapes the
    // layout parameters until the explicit addView below.
    View inflate = layoutInflater.inflate(R.layout.layout_native_large_language, viewGroup, false);
    if (z) {
      // Reached only when z is true; viewGroup must then be non-null, otherwise this call throws
      // NullPointerException.
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return this.rootView;
  }
}
