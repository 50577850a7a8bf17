/*
 * Plain view binding whose layout root is itself a LottieAnimationView; it holds only that view
 * and hands it out through getRoot.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.R;

public final class VslRemoveBgLoaddingviewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private VslRemoveBgLoaddingviewBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static VslRemoveBgLoaddingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslRemoveBgLoaddingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The view is added
    // afterwards when attachToParent is set, which needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.vsl_remove_bg_loaddingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslRemoveBgLoaddingviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LottieAnimationView.
    return new VslRemoveBgLoaddingviewBinding((LottieAnimationView) rootView);
  }
}
