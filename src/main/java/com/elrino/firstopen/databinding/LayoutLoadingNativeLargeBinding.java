/*
 * View binding for layout_loading_native_large, whose root is a ShimmerFrameLayout. The root holds
 * a header, a headline, a media view, an action button and a label. inflate builds the layout
 * unattached, optionally adds it to a parent, and calls bind. bind resolves five required children
 * by id and throws a NullPointerException naming the first missing one. shimmerContainerNative is
 * not looked up; it is the root view itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.firstopen.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class LayoutLoadingNativeLargeBinding implements ViewBinding {
  /**
   * The same object as shimmerContainerNative. getRoot returns it typed as a ShimmerFrameLayout.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * MediaView comes from the Google Mobile Ads native ad package, so the view with this id must be
   * that class for the cast in bind to hold.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayoutCompat ctlHeader;

  /**
   * Set from the root in bind rather than found by id, so it is never the cause of a missing-id
   * error.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView txtAds;

  private LayoutLoadingNativeLargeBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull LinearLayoutCompat ctlHeader,
      @NonNull ShimmerFrameLayout shimmerContainerNative, @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.ctlHeader = ctlHeader;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the shimmer root itself. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_native_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingNativeLargeBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so the error path names the view that was not
    // found.
    int id;
    // Lookups run in the order written and the first failure breaks out. If adHeadline and txtAds
    // were both missing, adHeadline would be reported.
    missingId: {
      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ctlHeader;
      LinearLayoutCompat ctlHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      // the shimmer container is the root view itself
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      id = R.id.txtAds;
      // txtAds is checked after the root cast, so a root that is not a ShimmerFrameLayout fails
      // with ClassCastException before this lookup runs.
      TextView txtAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      // rootView and shimmerContainerNative are the same object, passed twice so both getRoot and
      // the public field can reach it.
      return new LayoutLoadingNativeLargeBinding((ShimmerFrameLayout) rootView, adCallToAction,
          adHeadline, adMedia, ctlHeader, shimmerContainerNative, txtAds);
    }
    // Only reached through a break, with id still set to the missing view. The message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
