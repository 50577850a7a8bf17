/*
 * Gives typed access to eight views of the fitting upload tutorial activity layout, among them a
 * RecyclerView, three TextViews and a ConstraintLayout. The layout is either inflated through the
 * data binding library or bound from an existing view tree. In both cases the library creates the
 * concrete subclass, which finds the views and passes them to the constructor. The fields are
 * final and set once, so each reference stays the same for as long as the binding lives.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.R;

public abstract class VslFittingUploadTutorialActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlTryNowButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIconButton;

  @NonNull
  public final RecyclerView rvTutorial;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleButton;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewLineActionbar;

  /**
   * Argument order must match the order in which the concrete subclass passes its looked-up views;
   * swapping two views of the same type would compile but store the wrong view in a field.
   */
  public VslFittingUploadTutorialActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctlTryNowButton, ImageView ivBack,
      ImageView ivIconButton, RecyclerView rvTutorial, TextView tvDescription, TextView tvTitle,
      TextView tvTitleButton, View viewLineActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlTryNowButton = ctlTryNowButton;
    this.ivBack = ivBack;
    this.ivIconButton = ivIconButton;
    this.rvTutorial = rvTutorial;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitleButton = tvTitleButton;
    this.viewLineActionbar = viewLineActionbar;
  }

  @NonNull
  public static VslFittingUploadTutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslFittingUploadTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingUploadTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root and, when attachToRoot is true, is the
    // parent the new tree is added to.
    return ViewDataBinding.<VslFittingUploadTutorialActivityBinding>inflateInternal(inflater, R.layout.vsl_fitting_upload_tutorial_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VslFittingUploadTutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without parent layout params and left
    // detached.
    return ViewDataBinding.<VslFittingUploadTutorialActivityBinding>inflateInternal(inflater, R.layout.vsl_fitting_upload_tutorial_activity, null, false, component);
  }

  public static VslFittingUploadTutorialActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslFittingUploadTutorialActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslFittingUploadTutorialActivityBinding)bind(component, view, R.layout.vsl_fitting_upload_tutorial_activity);
  }
}
