/*
 * Wraps the loading layout, whose only view is a Lottie animation at the root, so the binding
 * exposes nothing but getRoot(). inflate builds the layout without attaching it, adds it to the
 * parent only when attachToParent is true, and bind casts the root.
 */
package com.elrino.restore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.restore.R;

public final class VslRestoreLoaddingviewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private VslRestoreLoaddingviewBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static VslRestoreLoaddingviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslRestoreLoaddingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vsl_restore_loaddingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslRestoreLoaddingviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a LottieAnimationView.
    return new VslRestoreLoaddingviewBinding((LottieAnimationView) rootView);
  }
}
