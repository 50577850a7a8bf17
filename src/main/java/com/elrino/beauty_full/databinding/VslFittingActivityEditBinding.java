/*
 * Declares typed access to the twenty views of the fitting edit screen, among them a banner
 * container, a FittingView preview, a Lottie loading view, a style tools RecyclerView, a
 * SmartTabLayout and a ViewPager2, each held in a public final field set once by the constructor.
 * The static inflate methods call inflateInternal with one layout resource, and the bind methods
 * pass that same resource to the base bind call, so callers always get the binding the runtime
 * builds for this layout. Overloads that take no component use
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.internal.ui.widget.FittingView;

/**
 * Subclasses fill every field through the constructor; nothing here reassigns a view afterwards.
 */
public abstract class VslFittingActivityEditBinding extends ViewDataBinding {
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
  public final AppCompatTextView txtChangePhoto;

  @NonNull
  public final AppCompatTextView txtSave;

  @NonNull
  public final AppCompatImageView txtSubmit;

  @NonNull
  public final AppCompatTextView txtTitleFailed;

  @NonNull
  public final AppCompatTextView txtTitleLoading;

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
   * Twenty views arrive in field order, which differs from the order in which mapping stores them,
   * so a subclass must match each slot to the right parameter by type and role.
   */
  public VslFittingActivityEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBannerAds, AppCompatImageView imgClose,
      AppCompatImageView imgHome, AppCompatImageView imgNone, FittingView imgPreview,
      LottieAnimationView ltvLoading, RecyclerView rvStyleTools, SmartTabLayout tabLayout,
      AppCompatTextView txtChangePhoto, AppCompatTextView txtSave, AppCompatImageView txtSubmit,
      AppCompatTextView txtTitleFailed, AppCompatTextView txtTitleLoading,
      AppCompatTextView txtTitleNone, AppCompatTextView txtWatermark, View vBackground, View vLoading,
      View vTools, View vTopBar, ViewPager2 vpCollection) {
    // The base class receives the root and the local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerAds = flBannerAds;
    this.imgClose = imgClose;
    this.imgHome = imgHome;
    this.imgNone = imgNone;
    this.imgPreview = imgPreview;
    this.ltvLoading = ltvLoading;
    this.rvStyleTools = rvStyleTools;
    this.tabLayout = tabLayout;
    this.txtChangePhoto = txtChangePhoto;
    this.txtSave = txtSave;
    this.txtSubmit = txtSubmit;
    this.txtTitleFailed = txtTitleFailed;
    this.txtTitleLoading = txtTitleLoading;
    this.txtTitleNone = txtTitleNone;
    this.txtWatermark = txtWatermark;
    this.vBackground = vBackground;
    this.vLoading = vLoading;
    this.vTools = vTools;
    this.vTopBar = vTopBar;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static VslFittingActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and inflates detached, with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent layout params,
    // and the caller must attach it.
    return ViewDataBinding.<VslFittingActivityEditBinding>inflateInternal(inflater, 2131558953, null, false, component);
  }

  @NonNull
  public static VslFittingActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also inserts the inflated view
    // into it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout resource is used in every factory, so bind and inflate always agree on which
    // binding class comes back.
    return ViewDataBinding.<VslFittingActivityEditBinding>inflateInternal(inflater, 2131558953, root, attachToRoot, component);
  }

  public static VslFittingActivityEditBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslFittingActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime resolves this resource to a binding of this type.
    return (VslFittingActivityEditBinding)bind(component, view, 2131558953);
  }
}
