/*
 * Binds a native ad layout to its NativeAdView root and four required children: call-to-action,
 * headline, media view and textView4. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks the children in that order and either builds the object or throws a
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
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeOnbBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this, and only after all four children have passed their null checks.
   */
  private LayoutNativeOnbBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeOnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeOnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_onb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeOnbBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id holds the current step's ID so a break reports it; if ad_call_to_action is missing, the
      // other three are never checked.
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

      // textView4 is checked last, so it is reported only when the first three children are all
      // present.
      id = R.id.textView4;
      TextView textView4 = (TextView) g_2.d(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      // The NativeAdView cast on the root is made only here, after every child check has passed.
      return new LayoutNativeOnbBinding((NativeAdView) rootView, adCallToAction, adHeadline,
          adMedia, textView4);
    }
    // Reached only by a break; the resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
