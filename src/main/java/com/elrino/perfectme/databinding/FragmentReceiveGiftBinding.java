/*
 * Binds the views of the gift screen layout: a try-now button, a content container, a divider,
 * before and after images inside an image frame, an included loading placeholder and a native ad
 * frame. inflate builds the tree from R.layout.fragment_receive_gift and always passes it to bind.
 * bind fetches each required child in order and throws as soon as one is missing. The result keeps
 * final references, with the root returned by getRoot.
 */
package com.elrino.perfectme.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.perfectme.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentReceiveGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTryNow;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout frmImage;

  @NonNull
  public final ShapeableImageView imgAfter;

  @NonNull
  public final ShapeableImageView imgBefore;

  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBtnTopBinding layoutShimmerTop;

  @NonNull
  public final FrameLayout nativeAdView;

  private FragmentReceiveGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTryNow, @NonNull LinearLayout contentContainer,
      @NonNull View dividerLine, @NonNull ConstraintLayout frmImage,
      @NonNull ShapeableImageView imgAfter, @NonNull ShapeableImageView imgBefore,
      @NonNull LayoutLoadingNativeLfoAndOnbBtnTopBinding layoutShimmerTop,
      @NonNull FrameLayout nativeAdView) {
    this.rootView = rootView;
    this.btnTryNow = btnTryNow;
    this.contentContainer = contentContainer;
    this.dividerLine = dividerLine;
    this.frmImage = frmImage;
    this.imgAfter = imgAfter;
    this.imgBefore = imgBefore;
    this.layoutShimmerTop = layoutShimmerTop;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the inflated view itself rather than the
    // parent. The view is added to the parent on the next line only when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_receive_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it holds the id of
    // the view that was missing.
    missingId: {
      id = R.id.btnTryNow;
      AppCompatButton btnTryNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The XML id divider_line maps to the field dividerLine. It is kept as a plain View because
      // no cast is applied.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.frmImage;
      ConstraintLayout frmImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmImage == null) {
        break missingId;
      }

      id = R.id.imgAfter;
      ShapeableImageView imgAfter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAfter == null) {
        break missingId;
      }

      id = R.id.imgBefore;
      ShapeableImageView imgBefore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBefore == null) {
        break missingId;
      }

      // Unlike the other children, the placeholder is an included layout. After it is found, it is
      // bound by LayoutLoadingNativeLfoAndOnbBtnTopBinding, which checks its own children.
      id = R.id.layoutShimmerTop;
      View layoutShimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerTop == null) {
        break missingId;
      }
      LayoutLoadingNativeLfoAndOnbBtnTopBinding binding_layoutShimmerTop = LayoutLoadingNativeLfoAndOnbBtnTopBinding.bind(layoutShimmerTop);

      // nativeAdView is checked last, so a layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.nativeAdView;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views, which matches the @NonNull
      // fields. A root that is not a ConstraintLayout fails the cast here.
      return new FragmentReceiveGiftBinding((ConstraintLayout) rootView, btnTryNow, contentContainer,
          dividerLine, frmImage, imgAfter, imgBefore, binding_layoutShimmerTop, nativeAdView);
    }
    // getResourceName turns the last assigned id into a name of the form package:type/entry, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
