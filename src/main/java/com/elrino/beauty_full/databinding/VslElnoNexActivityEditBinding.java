/*
 * Declares the data-binding type for the layout vsl_art_premium_activity_edit: an abstract
 * ViewDataBinding that holds final references to seventeen views, from the banner frame and
 * preview to the tab strip and collection pager. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which returns the
 * instance; the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores the views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.R;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.internal.ui.widget.FittingView;

/**
 * Abstract, so it is never instantiated directly; callers obtain instances from the static methods
 * below through ViewDataBinding.
 */
public abstract class VslElnoNexActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final AppCompatImageView imgHome;

  @NonNull
  public final AppCompatImageView imgNone;

  @NonNull
  public final FittingView imgPreview;

  @NonNull
  public final LottieAnimationView ltvLoading;

  @NonNull
  public final RecyclerView rvStyleTools;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView txtSubmit;

  @NonNull
  public final AppCompatTextView txtTitleFailed;

  @NonNull
  public final AppCompatTextView txtTitleLoading;

  @NonNull
  public final AppCompatTextView txtTitleNetworkFailed;

  @NonNull
  public final AppCompatTextView txtTitleNone;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLoading;

  @NonNull
  public final View vTools;

  @NonNull
  public final View vTopBar;

  @NonNull
  public final ViewPager2 vpCollection;

  /**
   * Public so a subclass can call it; _bindingComponent, _root and _localFieldCount are passed
   * through unchanged to ViewDataBinding, and the view parameters are stored without null checks
   * here.
   */
  public VslElnoNexActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBannerAds, AppCompatImageView imgHome, AppCompatImageView imgNone,
      FittingView imgPreview, LottieAnimationView ltvLoading, RecyclerView rvStyleTools,
      SmartTabLayout tabLayout, AppCompatImageView txtSubmit, AppCompatTextView txtTitleFailed,
      AppCompatTextView txtTitleLoading, AppCompatTextView txtTitleNetworkFailed,
      AppCompatTextView txtTitleNone, View vBackground, View vLoading, View vTools, View vTopBar,
      ViewPager2 vpCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerAds = flBannerAds;
    this.imgHome = imgHome;
    this.imgNone = imgNone;
    this.imgPreview = imgPreview;
    this.ltvLoading = ltvLoading;
    this.rvStyleTools = rvStyleTools;
    this.tabLayout = tabLayout;
    this.txtSubmit = txtSubmit;
    this.txtTitleFailed = txtTitleFailed;
    this.txtTitleLoading = txtTitleLoading;
    this.txtTitleNetworkFailed = txtTitleNetworkFailed;
    this.txtTitleNone = txtTitleNone;
    this.vBackground = vBackground;
    this.vLoading = vLoading;
    this.vTools = vTools;
    this.vTopBar = vTopBar;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static VslElnoNexActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslElnoNexActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment here is handled by inflateInternal, which receives attachToRoot directly rather
    // than calling addView afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslElnoNexActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the result type, so no cast is needed on this path.
    return ViewDataBinding.<VslElnoNexActivityEditBinding>inflateInternal(inflater, R.layout.vsl_art_premium_activity_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslElnoNexActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslElnoNexActivityEditBinding>inflateInternal(inflater, R.layout.vsl_art_premium_activity_edit, null, false, component);
  }

  /**
   * Uses the default binding component; the view must be the root of a
   * vsl_art_premium_activity_edit layout for the lookup below to match.
   */
  public static VslElnoNexActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslElnoNexActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding keyed by the layout id, which is cast here to
    // this type.
    return (VslElnoNexActivityEditBinding)bind(component, view, R.layout.vsl_art_premium_activity_edit);
  }
}
