/*
 * Typed holder for the vsl_remove_object_bottom_sheet_preview_remove_object layout. Seven public
 * final fields, one per view, are set once in the protected constructor from the views the Impl
 * subclass finds. The static inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout resource, and the bind overloads wrap a view already inflated from it. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.elrino.removeobject.databinding;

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

import com.elrino.removeobject.R;
import com.elrino.removeobject.internal.ui.widgets.RoundedCornerImageView;

public abstract class VslRemoveObjectBottomSheetPreviewRemoveObjectBinding extends ViewDataBinding {
  /**
   * This is the layout's root view (slot 0 in the Impl mapping), not an inner container.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ConstraintLayout ctlDownloadStandard;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIconStandard;

  /**
   * The Impl cast to RoundedCornerImageView throws if the layout declares another view type for
   * this id.
   */
  @NonNull
  public final RoundedCornerImageView imgResult;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtTitleStandard;

  /**
   * Parameter order must match the cast list in the Impl constructor. Fields of the same type,
   * such as the two ImageViews or the two TextViews, would be swapped silently by a reordering.
   */
  protected VslRemoveObjectBottomSheetPreviewRemoveObjectBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ConstraintLayout consRoot,
      ConstraintLayout ctlDownloadStandard, ImageView imgClose, ImageView imgIconStandard,
      RoundedCornerImageView imgResult, TextView textView15, TextView txtTitleStandard) {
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
  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectBottomSheetPreviewRemoveObjectBinding>inflateInternal(inflater, R.layout.vsl_remove_object_bottom_sheet_preview_remove_object, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<VslRemoveObjectBottomSheetPreviewRemoveObjectBinding>inflateInternal(inflater, R.layout.vsl_remove_object_bottom_sheet_preview_remove_object, null, false, component);
  }

  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslRemoveObjectBottomSheetPreviewRemoveObjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslRemoveObjectBottomSheetPreviewRemoveObjectBinding)bind(component, view, R.layout.vsl_remove_object_bottom_sheet_preview_remove_object);
  }
}
