/*
 * Declares the data-binding holder for layout_list_hair_style, exposing its RecyclerView and title
 * TextView. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * this layout id, and the data-binding runtime chooses the concrete subclass. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.perfectme.R;

public abstract class LayoutListHairStyleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView txtTitleFeature;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * subclass passes 0, since the layout has no bound variables.
   */
  public LayoutListHairStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory, TextView txtTitleFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.txtTitleFeature = txtTitleFeature;
  }

  @NonNull
  public static LayoutListHairStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListHairStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListHairStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds it to root only when attachToRoot is true; root
    // may be null only if attachToRoot is false.
    return ViewDataBinding.<LayoutListHairStyleBinding>inflateInternal(inflater, R.layout.layout_list_hair_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutListHairStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root carries no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<LayoutListHairStyleBinding>inflateInternal(inflater, R.layout.layout_list_hair_style, null, false, component);
  }

  public static LayoutListHairStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListHairStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which holder to build for view; the cast fails if view was
    // inflated from a different layout.
    return (LayoutListHairStyleBinding)bind(component, view, R.layout.layout_list_hair_style);
  }
}
