/*
 * Holds typed references to five views of the gift screen layout and offers static factories that
 * inflate that layout or attach to an existing view. The three-argument and one-argument inflate
 * overloads, along with the single-argument bind, look up DataBindingUtil's default component and
 * delegate to the deprecated variants that accept a component. Those variants call ViewDataBinding
 * with R.layout.fragment_get_gift. A subclass finds the views and passes them to the constructor,
 * and each field is assigned once there.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.perfectme.R;

public abstract class FragmentGetGiftBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnOpenBox;

  @NonNull
  public final ImageView icAds;

  /**
   * Typed as LottieAnimationView, so animation playback is driven through this field and not
   * through a plain ImageView.
   */
  @NonNull
  public final LottieAnimationView imgGift;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvUnlocked;

  /**
   * The subclass calls this after locating the views, and _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  public FragmentGetGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnOpenBox, ImageView icAds, LottieAnimationView imgGift, TextView tvOpen,
      TextView tvUnlocked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenBox = btnOpenBox;
    this.icAds = icAds;
    this.imgGift = imgGift;
    this.tvOpen = tvOpen;
    this.tvUnlocked = tvUnlocked;
  }

  @NonNull
  public static FragmentGetGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree becomes a child of root, and a null root means no
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, leaving the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGetGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path names R.layout.fragment_get_gift, so they all produce the same
    // view tree.
    return ViewDataBinding.<FragmentGetGiftBinding>inflateInternal(inflater, R.layout.fragment_get_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGetGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGetGiftBinding>inflateInternal(inflater, R.layout.fragment_get_gift, null, false, component);
  }

  public static FragmentGetGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, which relies on the view having come from
    // R.layout.fragment_get_gift.
    return (FragmentGetGiftBinding)bind(component, view, R.layout.fragment_get_gift);
  }
}
