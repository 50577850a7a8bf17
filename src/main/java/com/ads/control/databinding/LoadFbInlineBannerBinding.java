/*
 * Binds the load_fb_inline_banner layout: a ShimmerFrameLayout root that also serves as
 * shimmerContainerBanner, plus a child LinearLayout with ID line1 and a TextView with ID textView.
 * inflate builds the tree and delegates to bind, which requires both children and names the first
 * missing one in a NullPointerException.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LoadFbInlineBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  @NonNull
  public final TextView textView;

  private LoadFbInlineBannerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout line1, @NonNull ShimmerFrameLayout shimmerContainerBanner,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.line1 = line1;
    this.shimmerContainerBanner = shimmerContainerBanner;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFbInlineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFbInlineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent true adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.load_fb_inline_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFbInlineBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order line1, then textView. A break leaves id holding whichever of those
    // two IDs was last tried and not found.
    missingId: {
      id = R.id.line1;
      LinearLayout line1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Taking the shimmer container from the root between the two lookups does not change id. A
      // miss on textView is still reported as textView because id is reassigned right before that
      // lookup.
      ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as shimmerContainerBanner.
      return new LoadFbInlineBannerBinding((ShimmerFrameLayout) rootView, line1,
          shimmerContainerBanner, textView);
    }
    // Only a break reaches here. getResourceName gives the readable name of the ID that failed,
    // and that name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
