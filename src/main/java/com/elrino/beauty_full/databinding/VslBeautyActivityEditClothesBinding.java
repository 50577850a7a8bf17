/*
 * Abstract data-binding class for the edit-clothes screen layout. It holds final references to
 * seventeen views: the banner frame, navigation, compare and preview images, the loading
 * animation, two tool lists, three status texts and three plain views. It also offers static
 * factories that inflate or bind the layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.vsl_beauty_activity_edit_clothes, and every bind
 * overload in ViewDataBinding.bind, so the concrete subclass does the view lookup and then calls
 * this constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.R;

public abstract class VslBeautyActivityEditClothesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCompare;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgNone;

  @NonNull
  public final AppCompatImageView imgOrigin;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final AppCompatImageView imgReport;

  @NonNull
  public final LottieAnimationView ltvLoading;

  @NonNull
  public final RecyclerView rvStyleTools;

  @NonNull
  public final RecyclerView rvToolsTitle;

  @NonNull
  public final AppCompatTextView txtTitleFailed;

  @NonNull
  public final AppCompatTextView txtTitleLoading;

  @NonNull
  public final AppCompatTextView txtTitleNone;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLoading;

  @NonNull
  public final View vTools;

  /**
   * Stores each view reference exactly as handed in and does no lookup or null check of its own,
   * so the caller must pass views already found in the inflated layout, in this parameter order.
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public VslBeautyActivityEditClothesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBannerAds, AppCompatImageView imgBack,
      AppCompatImageView imgCompare, AppCompatImageView imgNext, AppCompatImageView imgNone,
      AppCompatImageView imgOrigin, AppCompatImageView imgPreview, AppCompatImageView imgReport,
      LottieAnimationView ltvLoading, RecyclerView rvStyleTools, RecyclerView rvToolsTitle,
      AppCompatTextView txtTitleFailed, AppCompatTextView txtTitleLoading,
      AppCompatTextView txtTitleNone, View vBackground, View vLoading, View vTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerAds = flBannerAds;
    this.imgBack = imgBack;
    this.imgCompare = imgCompare;
    this.imgNext = imgNext;
    this.imgNone = imgNone;
    this.imgOrigin = imgOrigin;
    this.imgPreview = imgPreview;
    this.imgReport = imgReport;
    this.ltvLoading = ltvLoading;
    this.rvStyleTools = rvStyleTools;
    this.rvToolsTitle = rvToolsTitle;
    this.txtTitleFailed = txtTitleFailed;
    this.txtTitleLoading = txtTitleLoading;
    this.txtTitleNone = txtTitleNone;
    this.vBackground = vBackground;
    this.vLoading = vLoading;
    this.vTools = vTools;
  }

  /**
   * Inflates with no parent, so the root of the returned binding is detached; delegates to the
   * deprecated two-argument form with the default component.
   */
  @NonNull
  public static VslBeautyActivityEditClothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps the parent and attach flag unchanged and adds the default component before delegating.
   */
  @NonNull
  public static VslBeautyActivityEditClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation ends here: inflateInternal inflates the edit-clothes layout and
   * returns the binding registered for that layout id.
   */
  @Deprecated
  @NonNull
  public static VslBeautyActivityEditClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<VslBeautyActivityEditClothesBinding>inflateInternal(inflater, R.layout.vsl_beauty_activity_edit_clothes, parent, attachToParent, component);
  }

  /**
   * Same path as the four-argument form, with a null parent and no attaching.
   */
  @Deprecated
  @NonNull
  public static VslBeautyActivityEditClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslBeautyActivityEditClothesBinding>inflateInternal(inflater, R.layout.vsl_beauty_activity_edit_clothes, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component.
   */
  public static VslBeautyActivityEditClothesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type; the layout id selects the binding
   * class, so the view must be the root of the edit-clothes layout.
   */
  @Deprecated
  public static VslBeautyActivityEditClothesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslBeautyActivityEditClothesBinding)bind(component, view, R.layout.vsl_beauty_activity_edit_clothes);
  }
}
