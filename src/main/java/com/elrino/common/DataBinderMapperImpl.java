/*
 * Builds the data-binding object for a layout id, and knows only the dialog_permission layout. Ids
 * it does not know go to the base-adapter mapper that collectDependencies returns. getDataBinder
 * looks the id up in layoutIdToIndex and checks that the root view's tag matches the expected
 * layout tag before it builds the binding. getLayoutId and convertBrIdToString answer through the
 * BrIds and LayoutIds lookup tables.
 */
package com.elrino.common;

import lookup.BrIds;
import lookup.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.common.databinding.DialogPermissionBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local indices starting at 1. SparseIntArray.get
   * returns 0 for a missing key, so 0 always means the layout is not one of this mapper's.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(1);
  static {
    layoutIdToIndex.put(R.layout.dialog_permission, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIds.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // An unknown layout gives 0 and falls through to return null, so a dependency mapper can try
    // it instead.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. Any other non-null tag throws instead of binding
          // the views of another layout.
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag name both give 0, the same "no layout" answer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
