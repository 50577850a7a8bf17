/*
 * Maps a layout resource id to the binding class for that layout when an inflated view must be
 * bound. layoutIdToIndex turns each of five known layout ids into a small index from 1 to 5.
 * getDataBinder switches on that index and checks the view's tag before constructing the matching
 * BindingImpl, and an unknown layout yields null. getLayoutId and convertBrIdToString answer
 * reverse lookups from the LayoutIds and BrKeys tables, and collectDependencies adds the
 * base-adapters mapper alongside this one.
 */
package com.elrino.art;

import events.EventParamsBuilder;
import bindinglookup.BrKeys;
import bindinglookup.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.art.databinding.VslAlledorActivityEditBindingImpl;
import com.elrino.art.databinding.VslAlledorDialogActionBindingImpl;
import com.elrino.art.databinding.VslAlledorItemCollectionBindingImpl;
import com.elrino.art.databinding.VslAlledorItemStyleBindingImpl;
import com.elrino.art.databinding.VslAlledorItemStylesAlledorBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for the five entries put below. SparseIntArray.get returns 0 for an absent key, so
   * indexes start at 1 and 0 means an unknown layout.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(5);

  static  {
    layoutIdToIndex.put(R.layout.vsl_alledor_activity_edit, 1);
    layoutIdToIndex.put(R.layout.vsl_alledor_dialog_action, 2);
    layoutIdToIndex.put(R.layout.vsl_alledor_item_collection, 3);
    layoutIdToIndex.put(R.layout.vsl_alledor_item_style, 4);
    layoutIdToIndex.put(R.layout.vsl_alledor_item_styles_alledor, 5);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not registered above gives 0, skips the switch and reaches the null return.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is recognised, a missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted. Any other tag throws, with a message built
          // from the received tag.
          if ("layout/vsl_alledor_activity_edit_0".equals(tag)) {
            return new VslAlledorActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(EventParamsBuilder.buildMessage(tag, "The tag for vsl_alledor_activity_edit is invalid. Received: "));
        }
        case  2: {
          if ("layout/vsl_alledor_dialog_action_0".equals(tag)) {
            return new VslAlledorDialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(EventParamsBuilder.buildMessage(tag, "The tag for vsl_alledor_dialog_action is invalid. Received: "));
        }
        case  3: {
          if ("layout/vsl_alledor_item_collection_0".equals(tag)) {
            return new VslAlledorItemCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(EventParamsBuilder.buildMessage(tag, "The tag for vsl_alledor_item_collection is invalid. Received: "));
        }
        case  4: {
          if ("layout/vsl_alledor_item_style_0".equals(tag)) {
            return new VslAlledorItemStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(EventParamsBuilder.buildMessage(tag, "The tag for vsl_alledor_item_style is invalid. Received: "));
        }
        case  5: {
          if ("layout/vsl_alledor_item_styles_alledor_0".equals(tag)) {
            return new VslAlledorItemStylesAlledorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(EventParamsBuilder.buildMessage(tag, "The tag for vsl_alledor_item_styles_alledor is invalid. Received: "));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws; otherwise the method
      // reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag with no entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIds.ids.get(tag);
    // Unboxes a found Integer; a tag absent from LayoutIds.ids gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) BrKeys.keys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
