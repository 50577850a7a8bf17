/*
 * Maps this module's one data-bound layout to its binding class for the data binding runtime.
 */
package com.elrino.expand;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.expand.databinding.VslExpandActivityPhotoExpandPreviewBindingImpl;

/** The expand module's layout-to-binding map (one data-bound layout). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Tag expected on that layout's root view; both layout id and tag must match before a binding is
   * built.
   */
  private static final String TAG = "layout/vsl_expand_activity_photo_expand_preview_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A matching id with any other tag, or a different id, falls through to null.
    if (layoutId == R.layout.vsl_expand_activity_photo_expand_preview && TAG.equals(view.getTag())) {
      return new VslExpandActivityPhotoExpandPreviewBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not mapped, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag yields 0, meaning no layout.
    return TAG.equals(tag) ? R.layout.vsl_expand_activity_photo_expand_preview : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variables exist, so there are no names to report.
    return null;
  }
}
