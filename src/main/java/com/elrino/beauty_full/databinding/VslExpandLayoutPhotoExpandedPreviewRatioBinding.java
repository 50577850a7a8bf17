/*
 * Holds the views of the expanded photo preview ratio layout as eight public final fields, each
 * set once by the constructor, and offers static ways to obtain one. Every inflate overload ends
 * in inflateInternal with the same layout resource, and every bind overload ends in the base bind
 * call with it. The object returned is the binding the data binding runtime creates for that
 * layout, cast to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VslExpandLayoutPhotoExpandedPreviewRatioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStartExpand;

  @NonNull
  public final ImageView imgAdIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final TextView txtStartExpand;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewShadow;

  /**
   * Views arrive in field order, not in the slot order of the mapped view tree, so a subclass must
   * route each slot to its matching parameter; _localFieldCount sizes the base class's table of
   * observed fields.
   */
  public VslExpandLayoutPhotoExpandedPreviewRatioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clStartExpand, ImageView imgAdIcon,
      LinearLayout llRoot, RecyclerView rvRatio, TextView txtPrompt, TextView txtStartExpand,
      View viewBackground, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStartExpand = clStartExpand;
    this.imgAdIcon = imgAdIcon;
    this.llRoot = llRoot;
    this.rvRatio = rvRatio;
    this.txtPrompt = txtPrompt;
    this.txtStartExpand = txtStartExpand;
    this.viewBackground = viewBackground;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and no parent supplies its layout
    // params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as the parent with attachToRoot false yields a standalone view hierarchy the
    // caller must add to a container itself.
    return ViewDataBinding.<VslExpandLayoutPhotoExpandedPreviewRatioBinding>inflateInternal(inflater, 2131558951, null, false, component);
  }

  @NonNull
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout params for the inflated view; attachToRoot true also
    // adds the view to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VslExpandLayoutPhotoExpandedPreviewRatioBinding>inflateInternal(inflater, 2131558951, root, attachToRoot, component);
  }

  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the default component is filled in as in the
    // inflate overloads.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding for the same layout resource the inflate
    // overloads use.
    return (VslExpandLayoutPhotoExpandedPreviewRatioBinding)bind(component, view, 2131558951);
  }
}
