/*
 * Declares the data-binding holder for layout_list_tool, whose single exposed view is the
 * RecyclerView rvTool. The inflate and bind overloads all pass the layout id to ViewDataBinding's
 * inflateInternal or bind. Calls without an explicit component use DataBindingUtil's default
 * component.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.perfectme.R;

public abstract class LayoutListToolBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTool;

  /**
   * The subclass passes 0 as _localFieldCount because the layout watches no observable fields.
   */
  public LayoutListToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTool = rvTool;
  }

  @NonNull
  public static LayoutListToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; it must be non-null whenever attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id drives both the inflation and the runtime's choice of holder class.
    return ViewDataBinding.<LayoutListToolBinding>inflateInternal(inflater, R.layout.layout_list_tool, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutListToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListToolBinding>inflateInternal(inflater, R.layout.layout_list_tool, null, false, component);
  }

  public static LayoutListToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if view did not come from layout_list_tool.
    return (LayoutListToolBinding)bind(component, view, R.layout.layout_list_tool);
  }
}
