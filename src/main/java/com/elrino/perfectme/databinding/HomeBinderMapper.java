/*
 * Resolves only the home layout: the tag layout/activity_home_0 gives R.layout.activity_home, and
 * that layout id gives a new ActivityHomeBinding over the view. Any other tag yields 0 and any
 * other id null.
 */
package com.elrino.perfectme.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

/** The home layout of the app's mapper (com.elrino.perfectme.DataBinderMapperImpl, still excluded). */
public class HomeBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.activity_home ? new ActivityHomeBinding(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_home_0".equals(tag) ? R.layout.activity_home : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variables exist, so no id has a name.
    return null;
  }
}
