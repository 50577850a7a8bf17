/*
 * Exposes typed handles to a full-screen onboarding layout made of a skip button, a native ad
 * container, and two included sections wrapped in their own binding classes. Static inflate and
 * bind entry points without a component use DataBindingUtil's default one and defer to the
 * deprecated overloads that take a component. Those overloads pass one fixed layout id to
 * ViewDataBinding. The subclass resolves the views and nested bindings, and then passes them to
 * the constructor, which assigns each field once.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnBoardingFullscreenSdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSkip;

  /**
   * This is a binding object, not a view, so callers reach the included layout's children through
   * its own fields.
   */
  @NonNull
  public final LayoutOnboardingNoAdsBinding fullScreenDefaultView;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Also a nested binding, of a different layout class from fullScreenDefaultView.
   */
  @NonNull
  public final LayoutLoadingOnboardingNativeFullscreenBinding shimmerContainerNative;

  /**
   * The subclass calls this with the views and nested bindings already built, and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  public FragmentOnBoardingFullscreenSdkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnSkip, LayoutOnboardingNoAdsBinding fullScreenDefaultView,
      FrameLayout nativeAdView,
      LayoutLoadingOnboardingNativeFullscreenBinding shimmerContainerNative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.fullScreenDefaultView = fullScreenDefaultView;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @NonNull
  public static FragmentOnBoardingFullscreenSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new tree to root only when attachToRoot is true, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnBoardingFullscreenSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnBoardingFullscreenSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The literal is the layout id, and it is shared by both inflate variants and by bind.
    return ViewDataBinding.<FragmentOnBoardingFullscreenSdkBinding>inflateInternal(inflater, 2131558674, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnBoardingFullscreenSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnBoardingFullscreenSdkBinding>inflateInternal(inflater, 2131558674, null, false, component);
  }

  public static FragmentOnBoardingFullscreenSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardingFullscreenSdkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only when the view came from the
    // layout id passed here.
    return (FragmentOnBoardingFullscreenSdkBinding)bind(component, view, 2131558674);
  }
}
