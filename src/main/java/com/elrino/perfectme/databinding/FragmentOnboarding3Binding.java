/*
 * Declares the typed fields for the fragment_onboarding_3 layout: two included-layout bindings and
 * one ad frame. Building the view tree is left to a concrete subclass. The inflate and bind
 * methods route to ViewDataBinding by this layout's resource id, and the overloads without a
 * component supply DataBindingUtil's default component.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

public abstract class FragmentOnboarding3Binding extends ViewDataBinding {
  /**
   * Binding of an included layout, so the views inside it are reached through this field.
   */
  @NonNull
  public final LayoutOnboardingNoAdsBinding fullScreenDefaultView;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Also an included layout, bound separately from the default view above.
   */
  @NonNull
  public final LayoutLoadingOnboardingNativeFullscreenBinding shimmerContainerNative;

  /**
   * The three views are stored once, after the base class has recorded the root and the local
   * field count.
   */
  public FragmentOnboarding3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutOnboardingNoAdsBinding fullScreenDefaultView, FrameLayout nativeAdView,
      LayoutLoadingOnboardingNativeFullscreenBinding shimmerContainerNative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenDefaultView = fullScreenDefaultView;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the given parent and attach flag and returns the binding for the
    // resulting tree.
    return ViewDataBinding.<FragmentOnboarding3Binding>inflateInternal(inflater, R.layout.fragment_onboarding_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboarding3Binding>inflateInternal(inflater, R.layout.fragment_onboarding_3, null, false, component);
  }

  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboarding3Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id over the given view and casts it to this type.
    return (FragmentOnboarding3Binding)bind(component, view, R.layout.fragment_onboarding_3);
  }
}
