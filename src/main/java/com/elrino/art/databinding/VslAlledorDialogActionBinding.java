/*
 * Declares typed fields for the vsl_alledor_dialog_action layout, covering a close button, a
 * content container, an image, four text views and a plain view, plus static inflate and bind
 * entry points. Every entry point ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.vsl_alledor_dialog_action. DataBinderMapperImpl turns that id into
 * VslAlledorDialogActionBindingImpl after checking the root's tag. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent.
 */
package com.elrino.art.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.art.R;

public abstract class VslAlledorDialogActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgAds;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vPositive;

  /**
   * Parameter order fixes which resolved view goes into which field, so a subclass must pass its
   * views in exactly this order.
   */
  public VslAlledorDialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, ConstraintLayout clContent, ImageView imgAds, TextView txtContent,
      TextView txtNegative, TextView txtPositive, TextView txtTitle, View vPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.imgAds = imgAds;
    this.txtContent = txtContent;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
    this.txtTitle = txtTitle;
    this.vPositive = vPositive;
  }

  @NonNull
  public static VslAlledorDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VslAlledorDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VslAlledorDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true, and otherwise uses root only for layout
    // params.
    return ViewDataBinding.<VslAlledorDialogActionBinding>inflateInternal(inflater, R.layout.vsl_alledor_dialog_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VslAlledorDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VslAlledorDialogActionBinding>inflateInternal(inflater, R.layout.vsl_alledor_dialog_action, null, false, component);
  }

  public static VslAlledorDialogActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VslAlledorDialogActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view's tag is missing or is not the dialog layout's expected tag, because
    // DataBinderMapperImpl rejects the view before building a binding.
    return (VslAlledorDialogActionBinding)bind(component, view, R.layout.vsl_alledor_dialog_action);
  }
}
