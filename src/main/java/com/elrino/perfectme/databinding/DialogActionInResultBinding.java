/*
 * Declares typed fields for the result-action dialog's views, such as its title, content text,
 * positive and negative actions and a native-ad container. Static methods inflate or bind the
 * dialog_action_in_result layout. Each overload delegates to ViewDataBinding with that layout ID,
 * supplying the default binding component when the caller passes none.
 */
package com.elrino.perfectme.databinding;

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

import com.elrino.perfectme.R;

public abstract class DialogActionInResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout btnPositive;

  @NonNull
  public final ConstraintLayout clContent;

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
   * _localFieldCount goes to ViewDataBinding as the count of observable fields watched. The view
   * arguments arrive in the same order as the fields above.
   */
  public DialogActionInResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, ConstraintLayout btnPositive, ConstraintLayout clContent,
      FrameLayout flNativeAds, AppCompatImageView imgAdsReward, TextView tvContent,
      TextView tvNegative, TextView tvPositive, TextView tvTitle) {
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
  public static DialogActionInResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated dialog view is added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogActionInResultBinding>inflateInternal(inflater, R.layout.dialog_action_in_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view comes back detached.
    return ViewDataBinding.<DialogActionInResultBinding>inflateInternal(inflater, R.layout.dialog_action_in_result, null, false, component);
  }

  public static DialogActionInResultBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActionInResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from dialog_action_in_result, because the library
    // picks the binding class by that layout ID.
    return (DialogActionInResultBinding)bind(component, view, R.layout.dialog_action_in_result);
  }
}
