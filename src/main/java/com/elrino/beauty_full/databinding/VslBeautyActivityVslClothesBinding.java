/*
 * Abstract binding for the vsl-clothes layout, which exposes no child views; it only carries the
 * root through ViewDataBinding and offers inflate and bind factories. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). They then reach inflateInternal or
 * ViewDataBinding.bind with R.layout.vsl_beauty_activity_vsl_clothes, which returns the concrete
 * binding for that layout.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public abstract class VslBeautyActivityVslClothesBinding extends ViewDataBinding {

  /**
   * Only forwards to ViewDataBinding; the concrete subclass keeps the root LinearLayout itself.
   */
  public VslBeautyActivityVslClothesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VslBeautyActivityVslClothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslBeautyActivityVslClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslBeautyActivityVslClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attach flag pass straight to inflateInternal with this layout id.
    return ViewDataBinding.<VslBeautyActivityVslClothesBinding>inflateInternal(inflater, R.layout.vsl_beauty_activity_vsl_clothes, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static VslBeautyActivityVslClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and no attaching.
    return ViewDataBinding.<VslBeautyActivityVslClothesBinding>inflateInternal(inflater, R.layout.vsl_beauty_activity_vsl_clothes, null, false, component);
  }

  public static VslBeautyActivityVslClothesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslBeautyActivityVslClothesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, since the layout id picks the
    // binding class.
    return (VslBeautyActivityVslClothesBinding)bind(component, view, R.layout.vsl_beauty_activity_vsl_clothes);
  }
}
