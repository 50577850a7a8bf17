package com.elrino.perfectme.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Data binding of the gift screen (activity_get_gift): its animated background and the container of the gift pages. */
public abstract class ActivityGetGiftBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animBg;

  @NonNull
  public final FrameLayout container;

  /**
   * The views arrive already resolved by the subclass. The local field count is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityGetGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animBg, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animBg = animBg;
    this.container = container;
  }
}
