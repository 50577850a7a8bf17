/*
 * Abstract data binding for the enhance preview layout. A subclass such as
 * VslEnhanceActivityEnhanceImagePreviewBindingImpl, which DataBinderMapperImpl creates, passes the
 * layout's views to the protected constructor. The constructor stores each one in a public final
 * field, so callers reach the views directly.
 */
package com.elrino.enhance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the enhance preview screen: result and original images, the toolbar icons and the
 * generate button.
 */
public abstract class VslEnhanceActivityEnhanceImagePreviewBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView cropView;
  @NonNull public final AppCompatImageView cropViewOrigin;
  @NonNull public final AppCompatImageView imgApprove;
  @NonNull public final AppCompatImageView imgClose;
  @NonNull public final AppCompatImageView imgCompare;
  @NonNull public final AppCompatImageView imgReport;
  @NonNull public final TextView tvGenerateFailed;
  /**
   * viewBackground is typed as a TextView.
   */
  @NonNull public final TextView viewBackground;

  /**
   * The views arrive positionally in field order; swapping two arguments of the same type would
   * still compile but would bind the wrong views.
   */
  protected VslEnhanceActivityEnhanceImagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cropView, AppCompatImageView cropViewOrigin,
      AppCompatImageView imgApprove, AppCompatImageView imgClose, AppCompatImageView imgCompare,
      AppCompatImageView imgReport, TextView tvGenerateFailed, TextView viewBackground) {
    // _localFieldCount is passed through to ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cropView = cropView;
    this.cropViewOrigin = cropViewOrigin;
    this.imgApprove = imgApprove;
    this.imgClose = imgClose;
    this.imgCompare = imgCompare;
    this.imgReport = imgReport;
    this.tvGenerateFailed = tvGenerateFailed;
    this.viewBackground = viewBackground;
  }
}
