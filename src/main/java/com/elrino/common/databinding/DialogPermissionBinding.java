/*
 * Abstract data binding for the dialog_permission layout. It holds final references to the close
 * button, the content container and three text views. Each static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_permission. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * DialogPermissionBindingImpl resolves the actual views and passes them into the constructor here.
 */
package com.elrino.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView txtTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The five views
   * are stored as given, so the caller must have already resolved them from _root's hierarchy.
   */
  public DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, ConstraintLayout clContent, TextView tvNegative,
      TextView tvPositive, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the four-argument overload with a null parent and no attach, using the
    // default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root. The
    // binding still refers to the layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads keep the component as an untyped Object and forward it unchanged.
    // They differ only in whether a parent and an attach flag are passed.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    // The view should be the root of an inflated dialog_permission layout that still carries its
    // layout tag. DataBinderMapperImpl rejects a missing or different tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a DialogPermissionBinding for
    // R.layout.dialog_permission, which DataBinderMapperImpl does through
    // DialogPermissionBindingImpl.
    return (DialogPermissionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_permission);
  }
}
