/*
 * Declares the typed view fields for the remove-object preview bottom sheet, plus static entry
 * points that create or attach a binding for the bottom_sheet_preview_remove_object layout. Every
 * inflate and bind overload ends in a ViewDataBinding call with that layout ID, using the default
 * binding component when none is passed. The data binding library builds the concrete subclass
 * that fills the fields.
 */
package com.elrino.perfectme.databinding;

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

import com.elrino.common.view.RoundedCornerImageView;
import com.elrino.perfectme.R;

public abstract class BottomSheetPreviewRemoveObjectBinding extends ViewDataBinding {
  /**
   * The sheet's root layout; the subclass fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ConstraintLayout ctlDownloadStandard;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIconStandard;

  @NonNull
  public final RoundedCornerImageView imgResult;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtTitleStandard;

  /**
   * Receives the views the subclass has already found. _localFieldCount is the number of
   * observable fields the binding watches, and it is passed on to ViewDataBinding.
   */
  public BottomSheetPreviewRemoveObjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consRoot, ConstraintLayout ctlDownloadStandard,
      ImageView imgClose, ImageView imgIconStandard, RoundedCornerImageView imgResult,
      TextView textView15, TextView txtTitleStandard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consRoot = consRoot;
    this.ctlDownloadStandard = ctlDownloadStandard;
    this.imgClose = imgClose;
    this.imgIconStandard = imgIconStandard;
    this.imgResult = imgResult;
    this.textView15 = textView15;
    this.txtTitleStandard = txtTitleStandard;
  }

  @NonNull
  public static BottomSheetPreviewRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached from any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetPreviewRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPreviewRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree for this layout and returns the binding the library
    // makes for it, typed here by the generic parameter.
    return ViewDataBinding.<BottomSheetPreviewRemoveObjectBinding>inflateInternal(inflater, R.layout.bottom_sheet_preview_remove_object, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetPreviewRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetPreviewRemoveObjectBinding>inflateInternal(inflater, R.layout.bottom_sheet_preview_remove_object, null, false, component);
  }

  public static BottomSheetPreviewRemoveObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPreviewRemoveObjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is bottom_sheet_preview_remove_object.
    return (BottomSheetPreviewRemoveObjectBinding)bind(component, view, R.layout.bottom_sheet_preview_remove_object);
  }
}
