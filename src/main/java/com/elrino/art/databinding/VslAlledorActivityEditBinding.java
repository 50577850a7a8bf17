/*
 * Declares the typed view fields for the vsl_alledor_activity_edit layout and the static entry
 * points that inflate or bind it through the data-binding runtime. The class is abstract. The
 * concrete object comes from ViewDataBinding.inflateInternal or bind, which pass the layout id to
 * the registered mapper; DataBinderMapperImpl then constructs VslAlledorActivityEditBindingImpl
 * with the views it resolved. Overloads without a component use
 * DataBindingUtil.getDefaultComponent, so callers normally choose only between inflate and bind.
 */
package com.elrino.art.databinding;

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
import com.elrino.art.R;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.internal.ui.widget.FittingView;

public abstract class VslAlledorActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final AppCompatImageView imgClose;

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
  public final AppCompatTextView txtWatermark;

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
   * Receives views the subclass has already resolved and stores each in its field;
   * _localFieldCount is the number of observed fields the subclass tracks, which
   * VslAlledorActivityEditBindingImpl passes as 0.
   */
  public VslAlledorActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBannerAds, AppCompatImageView imgClose, AppCompatImageView imgHome,
      AppCompatImageView imgNone, FittingView imgPreview, LottieAnimationView ltvLoading,
      RecyclerView rvStyleTools, SmartTabLayout tabLayout, AppCompatImageView txtSubmit,
      AppCompatTextView txtTitleFailed, AppCompatTextView txtTitleLoading,
      AppCompatTextView txtTitleNetworkFailed, AppCompatTextView txtTitleNone,
      AppCompatTextView txtWatermark, View vBackground, View vLoading, View vTools, View vTopBar,
      ViewPager2 vpCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerAds = flBannerAds;
    this.imgClose = imgClose;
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
    this.txtWatermark = txtWatermark;
    this.vBackground = vBackground;
    this.vLoading = vLoading;
    this.vTools = vTools;
    this.vTopBar = vTopBar;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static VslAlledorActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the inflated view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslAlledorActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslAlledorActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.vsl_alledor_activity_edit into root when attachToRoot is
    // true, and otherwise uses root only for layout params. It then returns the binding the mapper
    // builds for that layout.
    return ViewDataBinding.<VslAlledorActivityEditBinding>inflateInternal(inflater, R.layout.vsl_alledor_activity_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VslAlledorActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<VslAlledorActivityEditBinding>inflateInternal(inflater, R.layout.vsl_alledor_activity_edit, null, false, component);
  }

  /**
   * Binds an already inflated view; the view's tag must equal the layout's expected tag, or
   * DataBinderMapperImpl throws.
   */
  public static VslAlledorActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslAlledorActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to ViewDataBinding.bind. DataBinderMapperImpl maps that id to index 1
    // and, for the tag "layout/vsl_alledor_activity_edit_0", returns a
    // VslAlledorActivityEditBindingImpl.
    return (VslAlledorActivityEditBinding)bind(component, view, R.layout.vsl_alledor_activity_edit);
  }
}
