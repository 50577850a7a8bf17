/*
 * Holds typed references to the expand screen's views for the data binding runtime. The subclass
 * resolves each view from the mapped slots and passes them in; this class only stores them in
 * final fields, set once in the constructor. vPrompt is a nested view binding for an included
 * panel rather than a view, so its children are reached through it.
 */
package com.elrino.expand.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrino.expand.internal.ui.widgets.ExpandView;

/** Binding for the expand screen: frame view, origin/result images, icons and the included panel. */
public abstract class VslExpandActivityPhotoExpandPreviewBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView imgApprove;
  @NonNull public final AppCompatImageView imgBack;
  @NonNull public final AppCompatImageView imvImageOrigin;
  @NonNull public final AppCompatImageView imvImagePreview;
  @NonNull public final TextView tvGenerateFailed;
  @NonNull public final AppCompatImageView vBeforeAfter;
  @NonNull public final ExpandView vExpandPreview;
  /**
   * Nested binding of the included panel; reach its views through this object.
   */
  @NonNull public final VslExpandLayoutPhotoExpandedPreviewRatioBinding vPrompt;
  @NonNull public final AppCompatImageView vReport;

  /**
   * Parameter order must match the order in which the subclass passes its slots, or views land in
   * the wrong fields.
   */
  protected VslExpandActivityPhotoExpandPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgApprove, AppCompatImageView imgBack,
      AppCompatImageView imvImageOrigin, AppCompatImageView imvImagePreview, TextView tvGenerateFailed,
      AppCompatImageView vBeforeAfter, ExpandView vExpandPreview,
      VslExpandLayoutPhotoExpandedPreviewRatioBinding vPrompt, AppCompatImageView vReport) {
    // _localFieldCount is how many observable fields the runtime tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgApprove = imgApprove;
    this.imgBack = imgBack;
    this.imvImageOrigin = imvImageOrigin;
    this.imvImagePreview = imvImagePreview;
    this.tvGenerateFailed = tvGenerateFailed;
    this.vBeforeAfter = vBeforeAfter;
    this.vExpandPreview = vExpandPreview;
    this.vPrompt = vPrompt;
    this.vReport = vReport;
  }
}
