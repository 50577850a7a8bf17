/*
 * Maps the module's four data-binding layouts to their binding classes and back. getDataBinder
 * builds a binding only when both the layout id and the root view's tag match one known layout.
 * getLayoutId turns such a tag back into its layout id. convertBrIdToString names the single BR
 * id. An unknown layout, tag or id gives null or 0.
 */
package com.elrino.removeobject;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.removeobject.databinding.VslRemoveObjectActivityEraseBindingImpl;
import com.elrino.removeobject.databinding.VslRemoveObjectDialogActionInResultBindingImpl;
import com.elrino.removeobject.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBindingImpl;
import com.elrino.removeobject.databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl;

/** The remove-object module's layout-to-binding map: the erase screen, its two included panels and the result dialog. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Both conditions must hold. A view with the right layout id but a different or missing tag
    // gets no binding and falls through to null.
    if (layoutId == R.layout.vsl_remove_object_activity_erase && "layout/vsl_remove_object_activity_erase_0".equals(tag)) {
      return new VslRemoveObjectActivityEraseBindingImpl(component, view);
    }
    if (layoutId == R.layout.vsl_remove_object_dialog_action_in_result && "layout/vsl_remove_object_dialog_action_in_result_0".equals(tag)) {
      return new VslRemoveObjectDialogActionInResultBindingImpl(component, view);
    }
    if (layoutId == R.layout.vsl_remove_object_layout_load_failed_segment_obj && "layout/vsl_remove_object_layout_load_failed_segment_obj_0".equals(tag)) {
      return new VslRemoveObjectLayoutLoadFailedSegmentObjBindingImpl(component, view);
    }
    if (layoutId == R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj && "layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0".equals(tag)) {
      return new VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts bound from several root views are not mapped, so this overload returns null for
    // every input.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String would throw, so a null tag returns 0 first, the same as an unknown
    // tag.
    if (tag == null) return 0;
    switch (tag) {
      case "layout/vsl_remove_object_activity_erase_0": return R.layout.vsl_remove_object_activity_erase;
      case "layout/vsl_remove_object_dialog_action_in_result_0": return R.layout.vsl_remove_object_dialog_action_in_result;
      case "layout/vsl_remove_object_layout_load_failed_segment_obj_0": return R.layout.vsl_remove_object_layout_load_failed_segment_obj;
      case "layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0": return R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name, and every other id gives null.
    return localId == BR._all ? "_all" : null;
  }
}
