/*
 * Answers data binding's lookups for this module, turning a view and layout id into a binding and
 * a root tag into a layout id; any request that doesn't match the preview layout yields null or 0.
 */
package com.elrino.enhance;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.enhance.databinding.VslEnhanceActivityEnhanceImagePreviewBindingImpl;

/** The enhance module's layout-to-binding map (one layout). */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the id and the root view's tag must match, so a view inflated without that tag gets no
    // binding.
    if (layoutId == R.layout.vsl_enhance_activity_enhance_image_preview
        && "layout/vsl_enhance_activity_enhance_image_preview_0".equals(view.getTag())) {
      return new VslEnhanceActivityEnhanceImagePreviewBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Layouts with several root views are not mapped here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * This is the reverse lookup; an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return "layout/vsl_enhance_activity_enhance_image_preview_0".equals(tag)
        ? R.layout.vsl_enhance_activity_enhance_image_preview : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
