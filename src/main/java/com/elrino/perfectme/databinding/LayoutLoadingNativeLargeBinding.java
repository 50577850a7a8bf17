/*
 * Binds the views of layout_loading_native_large, whose root is a ShimmerFrameLayout holding slots
 * for an ad icon, body, call-to-action, headline and media. inflate builds the tree and passes it
 * to bind, which resolves eight children by id in a fixed order and fails on the first absent one.
 * The root is exposed both through getRoot and as shimmerContainerNative, and both hold the same
 * object.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.elrino.perfectme.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingNativeLargeBinding implements ViewBinding {

  @NonNull
  private final ShimmerFrameLayout rootView;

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
  public final RelativeLayout linearLayout4;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView textView4;

  private LayoutLoadingNativeLargeBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatTextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull CardView cvIconApp,
      @NonNull RelativeLayout linearLayout4, @NonNull ShimmerFrameLayout shimmerContainerNative,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cvIconApp = cvIconApp;
    this.linearLayout4 = linearLayout4;
    this.shimmerContainerNative = shimmerContainerNative;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_loading_native_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the child that was missing, for
    // example R.id.cvIconApp when the card is absent.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // This layout's call-to-action is an AppCompatTextView rather than a button; if the layout
      // gives that id a different view type, the cast throws ClassCastException.
      AppCompatTextView adCallToAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cvIconApp;
      CardView cvIconApp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvIconApp == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      RelativeLayout linearLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The root is cast instead of being searched for, because findChildViewById looks only at
      // descendants; this step leaves id unchanged, so later failures still report the right
      // child.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new LayoutLoadingNativeLargeBinding((ShimmerFrameLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, cvIconApp, linearLayout4, shimmerContainerNative,
          textView4);
    }
    // A missing textView4 yields "Missing required view with ID: " followed by the package name
    // and ":id/textView4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
