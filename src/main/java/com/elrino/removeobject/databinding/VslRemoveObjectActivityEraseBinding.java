/*
 * Declares the typed view holder for the vsl_remove_object_activity_erase layout. Each public
 * final field refers to one view or included-layout binding from that layout and is set once in
 * the protected constructor. Callers get an instance through the static inflate or bind factories,
 * which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout
 * resource. The subclass VslRemoveObjectActivityEraseBindingImpl does the work of finding the
 * views and passes them in constructor order.
 */
package com.elrino.removeobject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.removeobject.R;
import com.elrino.removeobject.internal.ui.widgets.EraseView;

public abstract class VslRemoveObjectActivityEraseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRemoveObject;

  @NonNull
  public final ConstraintLayout flRemoveView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgNext;

  /**
   * Holds the binding of the included vsl_remove_object_layout_load_failed_segment_obj layout. The
   * Impl class registers it as a contained binding and observes it as local field 0.
   */
  @NonNull
  public final VslRemoveObjectLayoutLoadFailedSegmentObjBinding layoutDetectObjectFail;

  /**
   * Holds the binding of the included vsl_remove_object_layout_remove_obj_not_detect_obj layout,
   * which is local field 1 in the Impl class.
   */
  @NonNull
  public final VslRemoveObjectLayoutRemoveObjNotDetectObjBinding layoutRemoveObjectFail;

  @NonNull
  public final RecyclerView rvObjDetected;

  /**
   * tvGenFailed and tvGenerateFailed are two separate TextViews, filled from slots 16 and 15 in
   * the Impl class. Both have the same type, so swapping them would bind each field to the other
   * view with no error.
   */
  @NonNull
  public final TextView tvGenFailed;

  @NonNull
  public final TextView tvGenerateFailed;

  @NonNull
  public final TextView txtSelectObject;

  @NonNull
  public final View vBeforeAfter;

  @NonNull
  public final View vBody;

  @NonNull
  public final EraseView vRemoveObj;

  @NonNull
  public final View vReport;

  @NonNull
  public final View viewDisableRemove;

  @NonNull
  public final View viewShadow;

  /**
   * The arguments after _localFieldCount must arrive in exactly this order, because the Impl
   * constructor casts each slot of its bindings array to the matching parameter. Adding or
   * reordering a parameter means updating that cast list as well. A type mismatch throws
   * ClassCastException at construction.
   */
  protected VslRemoveObjectActivityEraseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRemoveObject, ConstraintLayout flRemoveView,
      ImageView imgBack, AppCompatImageView imgNext,
      VslRemoveObjectLayoutLoadFailedSegmentObjBinding layoutDetectObjectFail,
      VslRemoveObjectLayoutRemoveObjNotDetectObjBinding layoutRemoveObjectFail,
      RecyclerView rvObjDetected, TextView tvGenFailed, TextView tvGenerateFailed,
      TextView txtSelectObject, View vBeforeAfter, View vBody, EraseView vRemoveObj, View vReport,
      View viewDisableRemove, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveObject = btnRemoveObject;
    this.flRemoveView = flRemoveView;
    this.imgBack = imgBack;
    this.imgNext = imgNext;
    this.layoutDetectObjectFail = layoutDetectObjectFail;
    this.layoutRemoveObjectFail = layoutRemoveObjectFail;
    this.rvObjDetected = rvObjDetected;
    this.tvGenFailed = tvGenFailed;
    this.tvGenerateFailed = tvGenerateFailed;
    this.txtSelectObject = txtSelectObject;
    this.vBeforeAfter = vBeforeAfter;
    this.vBody = vBody;
    this.vRemoveObj = vRemoveObj;
    this.vReport = vReport;
    this.viewDisableRemove = viewDisableRemove;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates with no parent, so the returned root is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vsl_remove_object_activity_erase and returns its binding. When
    // attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<VslRemoveObjectActivityEraseBinding>inflateInternal(inflater, R.layout.vsl_remove_object_activity_erase, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectActivityEraseBinding>inflateInternal(inflater, R.layout.vsl_remove_object_activity_erase, null, false, component);
  }

  public static VslRemoveObjectActivityEraseBinding bind(@NonNull View view) {
    // Expects a view that was already inflated from vsl_remove_object_activity_erase, and uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslRemoveObjectActivityEraseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VslRemoveObjectActivityEraseBinding)bind(component, view, R.layout.vsl_remove_object_activity_erase);
  }
}
