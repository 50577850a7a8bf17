/*
 * Abstract binding for a result dialog layout. It holds ten view references: the close image, two
 * positive-button containers, the content area, the native-ad frame, the reward image and four
 * text views. It also offers static factories that inflate or bind the layout. Inflate overloads
 * route through ViewDataBinding.inflateInternal and bind overloads through ViewDataBinding.bind,
 * both with R.layout.vsl_beauty_full_dialog_action_in_result, and overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The concrete subclass looks up the views and
 * passes them to the constructor.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public abstract class VslBeautyFullDialogActionInResultBinding extends ViewDataBinding {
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
  public final LinearLayout lnPositive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views exactly as given. btnPositive and clContent are both ConstraintLayouts, and
   * the four text views share one type, so swapping any of those arguments would still compile.
   */
  public VslBeautyFullDialogActionInResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, ConstraintLayout btnPositive,
      ConstraintLayout clContent, FrameLayout flNativeAds, AppCompatImageView imgAdsReward,
      LinearLayout lnPositive, TextView tvContent, TextView tvNegative, TextView tvPositive,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.clContent = clContent;
    this.flNativeAds = flNativeAds;
    this.imgAdsReward = imgAdsReward;
    this.lnPositive = lnPositive;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  /**
   * Detached inflation with the default component.
   */
  @NonNull
  public static VslBeautyFullDialogActionInResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps the parent and attach flag and adds the default component.
   */
  @NonNull
  public static VslBeautyFullDialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslBeautyFullDialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every parent-aware inflate ends here with this dialog's layout id.
    return ViewDataBinding.<VslBeautyFullDialogActionInResultBinding>inflateInternal(inflater, R.layout.vsl_beauty_full_dialog_action_in_result, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static VslBeautyFullDialogActionInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with a null parent and no attaching.
    return ViewDataBinding.<VslBeautyFullDialogActionInResultBinding>inflateInternal(inflater, R.layout.vsl_beauty_full_dialog_action_in_result, null, false, component);
  }

  public static VslBeautyFullDialogActionInResultBinding bind(@NonNull View view) {
    // Binds an existing root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslBeautyFullDialogActionInResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of the dialog layout.
    return (VslBeautyFullDialogActionInResultBinding)bind(component, view, R.layout.vsl_beauty_full_dialog_action_in_result);
  }
}
