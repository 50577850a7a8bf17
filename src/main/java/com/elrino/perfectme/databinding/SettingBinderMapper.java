/*
 * Picks the binding for the settings layouts: activity_setting gives ActivitySettingBindingImpl
 * and activity_language_setting gives an ActivityLanguageSettingBinding; any other id yields null.
 * getLayoutId resolves only the settings tag.
 */
package com.elrino.perfectme.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

/** The settings and language-setting layouts of the app's mapper (com.elrino.perfectme.DataBinderMapperImpl, still excluded). */
public class SettingBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the id and the root's tag must match; an activity_setting view with another tag fails
    // this and the next check, so null comes back.
    if (layoutId == R.layout.activity_setting && "layout/activity_setting_0".equals(view.getTag())) {
      return new ActivitySettingBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_language_setting) return new ActivityLanguageSettingBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_setting_0".equals(tag) ? R.layout.activity_setting : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
