/*
 * Binds a native ad layout, R.layout.layout_native_lfo_and_onb, rooted in a NativeAdView with four
 * children. Here the call to action is an AppCompatTextView, not a button, and a fourth label is
 * bound under the ID textView4. inflate produces the view tree and bind checks the four IDs in
 * order, returning a complete binding or throwing on the first gap.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeLfoAndOnbBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView adCallToAction;
  @NonNull
  public final TextView adHeadline;
  @NonNull
  public final MediaView adMedia;
  @NonNull
  private final NativeAdView rootView;
  /**
   * Named after its layout ID, R.id.textView4. bind stores the fourth lookup result here.
   */
  @NonNull
  public final TextView textView4;

  private LayoutNativeLfoAndOnbBinding(@NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView, @NonNull MediaView mediaView, @NonNull TextView textView2) {
    this.rootView = nativeAdView;
    this.adCallToAction = appCompatTextView;
    this.adHeadline = textView;
    this.adMedia = mediaView;
    this.textView4 = textView2;
  }

  @NonNull
  public static LayoutNativeLfoAndOnbBinding bind(@NonNull View view) {
    // Completed with the resource name of the ID in i at the moment a lookup failed.
    String str = "Missing required view with ID: ";
    int i = R.id.ad_call_to_action;
    // Lookups run call to action, headline, media, then textView4, each guarded by the previous
    // one. If ad_media is missing, i holds R.id.ad_media at the throw and textView4 is not
    // searched.
    AppCompatTextView appCompatTextView = (AppCompatTextView) F9.a.g(i, view);
    if (appCompatTextView != null) {
      i = R.id.ad_headline;
      TextView textView = (TextView) F9.a.g(i, view);
      if (textView != null) {
        i = R.id.ad_media;
        MediaView mediaView = (MediaView) F9.a.g(i, view);
        if (mediaView != null) {
          i = R.id.textView4;
          TextView textView2 = (TextView) F9.a.g(i, view);
          if (textView2 != null) {
            // The root must be a NativeAdView, or this cast throws ClassCastException.
            return new LayoutNativeLfoAndOnbBinding((NativeAdView) view, appCompatTextView, textView, mediaView, textView2);
          }
        }
      }
    }
    throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static LayoutNativeLfoAndOnbBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutNativeLfoAndOnbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // Inflation never attaches; a caller passing z true must also pass a non-null viewGroup,
    // because the view is added to it before bind runs.
    View inflate = layoutInflater.inflate(R.layout.layout_native_lfo_and_onb, viewGroup, false);
    if (z) {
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
