/*
 * Gives typed access to fifteen views of the remove-object erase activity layout, among them an
 * EraseView, a Group, a RecyclerView and a FrameLayout, plus a nested binding for an included
 * layout. The layout is inflated or bound through the data binding library, which creates the
 * concrete subclass. That subclass finds every view, wraps the included layout in its own binding
 * and passes all of them to the constructor here. The fields are assigned once and never change
 * afterwards.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.R;
import com.elrino.beauty_full.common.removeobject.internal.ui.widgets.EraseView;

public abstract class VslRemoveObjectActivityEraseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRemoveObject;

  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final ConstraintLayout flRemoveView;

  /**
   * A ConstraintLayout Group applies visibility and related properties to the views it references;
   * it has no children of its own.
   */
  @NonNull
  public final Group gObjectDetected;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgNext;

  /**
   * Holds the binding of an included layout rather than a view; its getRoot gives the included
   * view. The concrete subclass forwards invalidation, pending checks, the lifecycle owner and
   * rebinds to it.
   */
  @NonNull
  public final VslRemoveObjectLayoutLoadFailedSegmentObjBinding layoutDetectObjectFail;

  @NonNull
  public final LinearLayout llNoDetected;

  @NonNull
  public final RecyclerView rvObjDetected;

  @NonNull
  public final TextView tvGenFailed;

  @NonNull
  public final TextView tvGenerateFailed;

  @NonNull
  public final TextView txtSelectObject;

  @NonNull
  public final View vBody;

  @NonNull
  public final EraseView vRemoveObj;

  @NonNull
  public final View viewDisableRemove;

  @NonNull
  public final View viewShadow;

  /**
   * Parameter order must match the order the concrete subclass uses when passing its mapped views;
   * the three View and three TextView parameters could be swapped without a compile error.
   */
  public VslRemoveObjectActivityEraseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRemoveObject, FrameLayout flBannerAds,
      ConstraintLayout flRemoveView, Group gObjectDetected, ImageView imgBack,
      AppCompatImageView imgNext,
      VslRemoveObjectLayoutLoadFailedSegmentObjBinding layoutDetectObjectFail,
      LinearLayout llNoDetected, RecyclerView rvObjDetected, TextView tvGenFailed,
      TextView tvGenerateFailed, TextView txtSelectObject, View vBody, EraseView vRemoveObj,
      View viewDisableRemove, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveObject = btnRemoveObject;
    this.flBannerAds = flBannerAds;
    this.flRemoveView = flRemoveView;
    this.gObjectDetected = gObjectDetected;
    this.imgBack = imgBack;
    this.imgNext = imgNext;
    this.layoutDetectObjectFail = layoutDetectObjectFail;
    this.llNoDetected = llNoDetected;
    this.rvObjDetected = rvObjDetected;
    this.tvGenFailed = tvGenFailed;
    this.tvGenerateFailed = tvGenerateFailed;
    this.txtSelectObject = txtSelectObject;
    this.vBody = vBody;
    this.vRemoveObj = vRemoveObj;
    this.viewDisableRemove = viewDisableRemove;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil and may attach the new tree to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectActivityEraseBinding>inflateInternal(inflater, R.layout.vsl_remove_object_activity_erase, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VslRemoveObjectActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslRemoveObjectActivityEraseBinding>inflateInternal(inflater, R.layout.vsl_remove_object_activity_erase, null, false, component);
  }

  public static VslRemoveObjectActivityEraseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslRemoveObjectActivityEraseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view tree inflated from vsl_remove_object_activity_erase; the cast relies on the
    // library returning this layout's subclass.
    return (VslRemoveObjectActivityEraseBinding)bind(component, view, R.layout.vsl_remove_object_activity_erase);
  }
}
