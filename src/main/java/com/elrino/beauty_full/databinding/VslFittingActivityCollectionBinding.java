/*
 * Exposes the views of the collection screen layout as nine public final fields, including two
 * constraint Groups, a SmartTabLayout and a ViewPager2, and lets callers inflate the layout or
 * wrap an existing view. All inflate overloads funnel into inflateInternal with one layout
 * resource, and both bind overloads into the base bind call with that same resource. The runtime
 * picks the concrete subclass, which fills the fields in the constructor's parameter order. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;

/**
 * Fields are final and set only in the constructor, so they keep pointing at the views of the
 * hierarchy this binding was built from.
 */
public abstract class VslFittingActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Group groupHasConnect;

  @NonNull
  public final Group groupNoConnect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoConnect;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvNoConnectDescription;

  @NonNull
  public final TextView tvNoConnectTitle;

  @NonNull
  public final View viewLineActionbar;

  @NonNull
  public final ViewPager2 vpCollection;

  /**
   * Parameter order follows field order, so a subclass passes each view to its matching parameter
   * regardless of where mapping placed it.
   */
  public VslFittingActivityCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupHasConnect, Group groupNoConnect, ImageView ivBack,
      ImageView ivNoConnect, SmartTabLayout tabLayout, TextView tvNoConnectDescription,
      TextView tvNoConnectTitle, View viewLineActionbar, ViewPager2 vpCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHasConnect = groupHasConnect;
    this.groupNoConnect = groupNoConnect;
    this.ivBack = ivBack;
    this.ivNoConnect = ivNoConnect;
    this.tabLayout = tabLayout;
    this.tvNoConnectDescription = tvNoConnectDescription;
    this.tvNoConnectTitle = tvNoConnectTitle;
    this.viewLineActionbar = viewLineActionbar;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static VslFittingActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach, so the caller adds the returned root where
    // it is needed.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is cast to this type because the layout resource is the one this class is
    // declared for.
    return ViewDataBinding.<VslFittingActivityCollectionBinding>inflateInternal(inflater, 2131558952, null, false, component);
  }

  @NonNull
  public static VslFittingActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; a non-null root supplies layout params, and attachToRoot true also adds
    // the inflated view to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslFittingActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VslFittingActivityCollectionBinding>inflateInternal(inflater, 2131558952, root, attachToRoot, component);
  }

  public static VslFittingActivityCollectionBinding bind(@NonNull View view) {
    // The view passed must be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslFittingActivityCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout resource to the runtime so it can match the view to the binding class
    // registered for it.
    return (VslFittingActivityCollectionBinding)bind(component, view, 2131558952);
  }
}
