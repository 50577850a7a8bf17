/*
 * Declares the data-binding class for a clothes tool item with a style image and a title. The two
 * plain overloads supply DataBindingUtil's default component and delegate to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and
 * cast the result.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public abstract class VslBeautifulLayoutItemToolsClothesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgStyleTool;

  @NonNull
  public final AppCompatTextView txtStyleTitle;

  /**
   * The subclass passes the views it found; the base class keeps _localFieldCount observed-field
   * slots.
   */
  public VslBeautifulLayoutItemToolsClothesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgStyleTool, AppCompatTextView txtStyleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStyleTool = imgStyleTool;
    this.txtStyleTitle = txtStyleTitle;
  }

  @NonNull
  public static VslBeautifulLayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslBeautifulLayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslBeautifulLayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast works only while this layout id maps to this binding type.
    return (VslBeautifulLayoutItemToolsClothesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vsl_beautiful_layout_item_tools_clothes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslBeautifulLayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attach.
    return (VslBeautifulLayoutItemToolsClothesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vsl_beautiful_layout_item_tools_clothes, null, false, component);
  }

  public static VslBeautifulLayoutItemToolsClothesBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating one, again with the default
    // component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslBeautifulLayoutItemToolsClothesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslBeautifulLayoutItemToolsClothesBinding) ViewDataBinding.bind(component, view,
        R.layout.vsl_beautiful_layout_item_tools_clothes);
  }
}
