/*
 * Binds the loading dialog layout, rooted at a RelativeLayout, to its message text and its
 * spinner. The inflate overloads create the tree and pass it to bind, which finds both views by
 * id, text first. bind throws with the first missing id's resource name instead of returning a
 * partial holder.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.control.R;
import com.ads.control.widget.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepairLoadingAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDialogTv;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * Only bind constructs this, after confirming both children exist.
   */
  private DialogPrepairLoadingAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingDialogTv, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.loadingDialogTv = loadingDialogTv;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_prepair_loading_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Two lookups, text then spinner; if both are absent, the message names loading_dialog_tv.
    missingId: {
      id = R.id.loading_dialog_tv;
      TextView loadingDialogTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogTv == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw despite both children being
      // present.
      return new DialogPrepairLoadingAdsBinding((RelativeLayout) rootView, loadingDialogTv,
          spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
