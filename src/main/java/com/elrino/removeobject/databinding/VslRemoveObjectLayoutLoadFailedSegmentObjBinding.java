/*
 * Holds typed fields for the load-failed panel. A subclass fills them through the protected
 * constructor after locating the retry button, failure image and description text. The binding
 * component, root and observable field count go straight to ViewDataBinding.
 */
package com.elrino.removeobject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the included vsl_remove_object_layout_load_failed_segment_obj layout of the erase screen. */
public abstract class VslRemoveObjectLayoutLoadFailedSegmentObjBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView btnRetry;
  @NonNull public final android.widget.ImageView imgDetectFail;
  @NonNull public final android.widget.TextView tvDescription;

  protected VslRemoveObjectLayoutLoadFailedSegmentObjBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnRetry, android.widget.ImageView imgDetectFail, android.widget.TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.imgDetectFail = imgDetectFail;
    this.tvDescription = tvDescription;
  }
}
