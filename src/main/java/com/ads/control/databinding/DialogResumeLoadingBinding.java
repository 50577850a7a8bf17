/*
 * Wraps the LinearLayout root inflated from R.layout.dialog_resume_loading; no child views are
 * exposed, so binding only validates and casts the root.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ads.control.R;

public final class DialogResumeLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogResumeLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_resume_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumeLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, a null root is caught here as a NullPointerException whose
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new DialogResumeLoadingBinding((LinearLayout) rootView);
  }
}
