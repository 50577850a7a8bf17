/*
 * Holds a typed field for the failure image of the not-detected panel. It is set through the
 * protected constructor; the other arguments pass to ViewDataBinding.
 */
package com.elrino.removeobject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the included vsl_remove_object_layout_remove_obj_not_detect_obj layout of the erase screen. */
public abstract class VslRemoveObjectLayoutRemoveObjNotDetectObjBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView imgDetectFail;

  protected VslRemoveObjectLayoutRemoveObjNotDetectObjBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgDetectFail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDetectFail = imgDetectFail;
  }
}
