/*
 * Maps the gift screen's two layouts to their bindings: getLayoutId turns a root tag into a layout
 * id, and getDataBinder builds the binding for that id. Any other layout or tag gives null or 0,
 * meaning this mapper has no binding for it.
 */
package com.elrino.perfectme.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

/** The gift screen's layouts of the app's mapper (com.elrino.perfectme.DataBinderMapperImpl, still excluded). */
public class GiftBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_get_gift) return new ActivityGetGiftBindingImpl(component, view);
    if (layoutId == R.layout.fragment_get_gift) return new FragmentGetGiftBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts binds several root views, so the array form returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_get_gift_0".equals(tag)) return R.layout.activity_get_gift;
    return "layout/fragment_get_gift_0".equals(tag) ? R.layout.fragment_get_gift : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
