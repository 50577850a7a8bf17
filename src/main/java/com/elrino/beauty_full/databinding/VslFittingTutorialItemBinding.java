/*
 * Gives typed access to the three views of the fitting tutorial item layout and creates them
 * through the data binding library. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout resource, and bind wraps a view tree that was already inflated. In both cases
 * the library builds the concrete subclass, which finds the views and passes them to the
 * constructor here, where they are stored once and never reassigned.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public abstract class VslFittingTutorialItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Invoked by the concrete subclass after it has found each view; _localFieldCount is the number
   * of observed fields that subclass tracks, and it goes straight to ViewDataBinding.
   */
  public VslFittingTutorialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineHorizontal, ImageView ivChecked, ImageView ivThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivChecked = ivChecked;
    this.ivThumbnail = ivThumbnail;
  }

  @NonNull
  public static VslFittingTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslFittingTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VslFittingTutorialItemBinding>inflateInternal(inflater, R.layout.vsl_fitting_tutorial_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VslFittingTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslFittingTutorialItemBinding>inflateInternal(inflater, R.layout.vsl_fitting_tutorial_item, null, false, component);
  }

  public static VslFittingTutorialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslFittingTutorialItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VslFittingTutorialItemBinding)bind(component, view, R.layout.vsl_fitting_tutorial_item);
  }
}
