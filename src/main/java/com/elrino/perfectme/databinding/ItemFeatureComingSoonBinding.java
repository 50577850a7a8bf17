/*
 * Defines an abstract data binding for a feature-card layout with two images and a category title,
 * exposing the views as final fields set by a subclass's constructor. All inflate and bind
 * overloads route to ViewDataBinding with R.layout.item_feature_coming_soon; the short forms
 * supply DataBindingUtil.getDefaultComponent(). The library provides the concrete class for that
 * layout.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

public abstract class ItemFeatureComingSoonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTool1;

  @NonNull
  public final ImageView imgTool3;

  @NonNull
  public final TextView tvTitleCategory;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The three views
   * are stored once and never reassigned.
   */
  public ItemFeatureComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTool1, ImageView imgTool3, TextView tvTitleCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTool1 = imgTool1;
    this.imgTool3 = imgTool3;
    this.tvTitleCategory = tvTitleCategory;
  }

  @NonNull
  public static ItemFeatureComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeatureComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a view tree inflated from the layout, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemFeatureComingSoonBinding>inflateInternal(inflater, R.layout.item_feature_coming_soon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeatureComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are not applied.
    return ViewDataBinding.<ItemFeatureComingSoonBinding>inflateInternal(inflater, R.layout.item_feature_coming_soon, null, false, component);
  }

  public static ItemFeatureComingSoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureComingSoonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for view from the layout id through the library and casts it to this
    // type.
    return (ItemFeatureComingSoonBinding)bind(component, view, R.layout.item_feature_coming_soon);
  }
}
