/*
 * Holds typed references to six views of one dialog layout, together with static entry points that
 * either inflate that layout or attach to a view that is already inflated. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component. It then
 * forwards to the deprecated overload that takes one, and that overload calls into ViewDataBinding
 * with the same fixed layout id. A concrete subclass does the view lookup and passes the results
 * to the constructor, which sets every field once.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDeletePrompt;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtPromptLength;

  /**
   * The subclass calls this with views it has already located, and _localFieldCount goes straight
   * to ViewDataBinding as the number of observed fields.
   */
  public DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtContent, ImageView imgClose, ImageView imgDeletePrompt, LinearLayout llContent,
      LinearLayout llRoot, TextView txtPromptLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContent = edtContent;
    this.imgClose = imgClose;
    this.imgDeletePrompt = imgDeletePrompt;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.txtPromptLength = txtPromptLength;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null when there is no
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent supplies layout params for the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer literal is the layout id, and all four inflate paths and the bind path use the
    // same value.
    return ViewDataBinding.<DialogPromptBinding>inflateInternal(inflater, 2131558654, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPromptBinding>inflateInternal(inflater, 2131558654, null, false, component);
  }

  public static DialogPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to the matching subclass.
    return (DialogPromptBinding)bind(component, view, 2131558654);
  }
}
