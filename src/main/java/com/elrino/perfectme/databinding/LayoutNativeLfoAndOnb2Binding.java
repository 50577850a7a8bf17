/*
 * Binds a second native ad layout, R.layout.layout_native_lfo_and_onb_2, rooted in a NativeAdView.
 * It exposes six children: advertiser text, an app icon image, body text, a call-to-action button,
 * a headline and a txtAds label. inflate builds the tree and calls bind. bind requires all six IDs
 * and throws on the first missing one, so a returned binding never has a null field.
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

public final class LayoutNativeLfoAndOnb2Binding implements ViewBinding {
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
  private final NativeAdView rootView;
  @NonNull
  public final TextView txtAds;

  private LayoutNativeLfoAndOnb2Binding(@NonNull NativeAdView nativeAdView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = nativeAdView;
    this.adAdvertiser = textView;
    this.adAppIcon = imageView;
    this.adBody = textView2;
    this.adCallToAction = appCompatButton;
    this.adHeadline = textView3;
    this.txtAds = textView4;
  }

  @NonNull
  public static LayoutNativeLfoAndOnb2Binding bind(@NonNull View view) {
    // Joined at the throw with the resource name of the ID still stored in i, which is the ID
    // whose lookup returned null.
    String str = "Missing required view with ID: ";
    int i = R.id.ad_advertiser;
    // Six lookups run in a fixed order, from ad_advertiser through txtAds. Each one is reached
    // only if all before it succeeded. For example, a layout lacking ad_body stops with i equal to
    // R.id.ad_body after the advertiser and icon are found.
    TextView textView = (TextView) F9.a.g(i, view);
    if (textView != null) {
      i = R.id.ad_app_icon;
      ImageView imageView = (ImageView) F9.a.g(i, view);
      if (imageView != null) {
        i = R.id.ad_body;
        TextView textView2 = (TextView) F9.a.g(i, view);
        if (textView2 != null) {
          i = R.id.ad_call_to_action;
          AppCompatButton appCompatButton = (AppCompatButton) F9.a.g(i, view);
          if (appCompatButton != null) {
            i = R.id.ad_headline;
            TextView textView3 = (TextView) F9.a.g(i, view);
            if (textView3 != null) {
              i = R.id.txtAds;
              TextView textView4 = (TextView) F9.a.g(i, view);
              if (textView4 != null) {
                // The constructor argument order matches the lookup order, and the root cast to
                // NativeAdView throws ClassCastException for other root types.
                return new LayoutNativeLfoAndOnb2Binding((NativeAdView) view, textView, imageView, textView2, appCompatButton, textView3, textView4);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static LayoutNativeLfoAndOnb2Binding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutNativeLfoAndOnb2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so that bind always receives the inflated root itself and not the
    // parent; the optional attach happens next.
    View inflate = layoutInflater.inflate(R.layout.layout_native_lfo_and_onb_2, viewGroup, false);
    if (z) {
      // Only runs when z is true, which requires a non-null viewGroup.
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
