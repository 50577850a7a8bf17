/*
 * Typed holder for the vsl_remove_object_dialog_action_in_result layout. It exposes nine views: a
 * close image, a positive container, a content container, title and content text, negative and
 * positive labels, an image and a FrameLayout. Fields are set once in the protected constructor
 * from views the Impl subclass finds. Instances come from the static inflate overloads, which go
 * through ViewDataBinding.inflateInternal, or from the bind overloads for an already inflated
 * view.
 */
package com.elrino.removeobject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.removeobject.R;

public abstract class VslRemoveObjectDialogActionInResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * btnPositive is a ConstraintLayout, not a Button, so a click listener set on it covers the
   * whole container.
   */
  @NonNull
  public final ConstraintLayout btnPositive;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Nothing in this binding puts content into this FrameLayout; callers add any child themselves.
   */
  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final AppCompatImageView imgAdsReward;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order of these nine view parameters must stay in step with the casts in the Impl
   * constructor. Parameters of equal type (two AppCompatImageViews, two ConstraintLayouts and four
   * TextViews) would be swapped silently by a reordering, with no cast error.
   */
  protected VslRemoveObjectDialogActionInResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, ConstraintLayout btnPositive,
      ConstraintLayout clContent, FrameLayout flNativeAds, AppCompatImageView imgAdsReward,
      TextView tvContent, TextView tvNegative, TextView tvPositive, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.clContent = clContent;
    this.flNativeAds = flNativeAds;
    this.imgAdsReward = imgAdsReward;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VslRemoveObjectDialogActionInResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslRemoveObjectDialogActionInResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectDialogActionInResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectDialogActionInResultBinding>inflateInternal(inflater, R.layout.vsl_remove_object_dialog_action_in_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectDialogActionInResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectDialogActionInResultBinding>inflateInternal(inflater, R.layout.vsl_remove_object_dialog_action_in_result, null, false, component);
  }

  public static VslRemoveObjectDialogActionInResultBinding bind(@NonNull View view) {
    // Expects a view inflated from vsl_remove_object_dialog_action_in_result, and uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslRemoveObjectDialogActionInResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslRemoveObjectDialogActionInResultBinding)bind(component, view, R.layout.vsl_remove_object_dialog_action_in_result);
  }
}
