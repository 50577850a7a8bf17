/*
 * Binds the in-app offer dialog layout, rooted at a NestedScrollView, to five required views: a
 * close icon, old and current price texts, a purchase text and a separator. Inflating builds the
 * tree and calls bind, which locates each view by id in order. bind returns the holder only when
 * all five are present and otherwise throws with the name of the first missing id.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ads.control.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInappBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPucharse;

  /**
   * Kept as a plain View, so bind accepts view_split of any view type without a cast.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private; bind builds the only instances, after every lookup has come back non-null.
   */
  private DialogInappBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvPucharse,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPucharse = tvPucharse;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInappBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the scroll view is returned on its own for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the optional addView below does it, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks iv_close, then the two price texts, then tv_pucharse and view_split; the first one
    // missing decides the error.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_pucharse;
      TextView tvPucharse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPucharse == null) {
        break missingId;
      }

      id = R.id.view_split;
      // No cast is applied here, so only absence can make this lookup fail.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even though
      // all children were found.
      return new DialogInappBinding((NestedScrollView) rootView, ivClose, tvOldPrice, tvPrice,
          tvPucharse, viewSplit);
    }
    // Builds the message from the id left by the break, e.g. one ending in id/tv_price if that
    // text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
