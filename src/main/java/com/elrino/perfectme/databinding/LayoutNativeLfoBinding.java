/*
 * Binds a native ad layout to its NativeAdView root and four required children: a call-to-action,
 * a headline, a media view and textView4. Both inflate overloads hand the inflated root to bind.
 * bind checks the children in that order and either builds the object or throws a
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

public final class LayoutNativeLfoBinding implements ViewBinding {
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
   * Only bind calls this, and only once every child has passed its null check.
   */
  private LayoutNativeLfoBinding(@NonNull NativeAdView rootView,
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
  public static LayoutNativeLfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeLfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the layout params without
    // adding the view; calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_native_lfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeLfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Because id is set before each call, a null for ad_media leaves id at ad_media, and
      // textView4 is never checked.
      id = R.id.ad_call_to_action;
      // The call-to-action must be an AppCompatTextView here; a view of any other type fails the
      // cast with ClassCastException.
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

      id = R.id.textView4;
      TextView textView4 = (TextView) g_2.d(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      return new LayoutNativeLfoBinding((NativeAdView) rootView, adCallToAction, adHeadline,
          adMedia, textView4);
    }
    // Reached only after a break, with id holding the ID of the first null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
