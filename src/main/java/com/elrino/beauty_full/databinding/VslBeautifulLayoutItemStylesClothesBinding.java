/*
 * Declares the data-binding class for a clothes style item with a rounded image, a title and a
 * selection view. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this item's layout id, filling in DataBindingUtil's default component
 * when none is given; the Impl subclass supplies the view lookup and the rebind logic.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;
import com.elrino.beauty_full.common.clothes.widget.RoundedCornerImageView;

public abstract class VslBeautifulLayoutItemStylesClothesBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCornerImageView imvOptionTools;

  @NonNull
  public final AppCompatTextView txtTitleTools;

  @NonNull
  public final View vSelected;

  /**
   * Views arrive already located by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  public VslBeautifulLayoutItemStylesClothesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedCornerImageView imvOptionTools,
      AppCompatTextView txtTitleTools, View vSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvOptionTools = imvOptionTools;
    this.txtTitleTools = txtTitleTools;
    this.vSelected = vSelected;
  }

  @NonNull
  public static VslBeautifulLayoutItemStylesClothesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslBeautifulLayoutItemStylesClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so root and attachToRoot keep their
    // LayoutInflater.inflate meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslBeautifulLayoutItemStylesClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, so the layout id must map to this binding
    // class.
    return (VslBeautifulLayoutItemStylesClothesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vsl_beautiful_layout_item_styles_clothes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslBeautifulLayoutItemStylesClothesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (VslBeautifulLayoutItemStylesClothesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.vsl_beautiful_layout_item_styles_clothes, null, false, component);
  }

  public static VslBeautifulLayoutItemStylesClothesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslBeautifulLayoutItemStylesClothesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout rather than inflating a new one.
    return (VslBeautifulLayoutItemStylesClothesBinding) ViewDataBinding.bind(component, view,
        R.layout.vsl_beautiful_layout_item_styles_clothes);
  }
}
