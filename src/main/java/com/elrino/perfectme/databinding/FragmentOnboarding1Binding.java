/*
 * Holds typed references to nine parts of the first onboarding page: a next button, a card, an
 * image, a native ad container, two loading placeholders wrapped as nested bindings, and title and
 * description parts. Static inflate and bind methods without a component fetch DataBindingUtil's
 * default component. They then call the deprecated component-taking overloads, which pass a single
 * fixed layout id to ViewDataBinding. The subclass finds each view, wraps the placeholders and
 * passes everything to the constructor, where every field is assigned once.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;

public abstract class FragmentOnboarding1Binding extends ViewDataBinding {
  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgOb;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * This field and shimmerContainerNative share the nested binding class
   * LayoutLoadingNativeLfoAndOnbBinding, but each wraps a different view.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmer;

  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescriptionText;

  /**
   * tvTitle is typed as ConstraintLayout, so TextView methods are not available on it; the
   * TextView fields are tvTitleText and tvDescriptionText.
   */
  @NonNull
  public final ConstraintLayout tvTitle;

  @NonNull
  public final TextView tvTitleText;

  /**
   * The subclass calls this with views and nested bindings ready, and _localFieldCount is handed
   * to ViewDataBinding.
   */
  public FragmentOnboarding1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      VslOnboardingNextButton btnNextOnboarding, CardView cardView, AppCompatImageView imgOb,
      FrameLayout nativeAdView, LayoutLoadingNativeLfoAndOnbBinding shimmer,
      LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative, TextView tvDescriptionText,
      ConstraintLayout tvTitle, TextView tvTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextOnboarding = btnNextOnboarding;
    this.cardView = cardView;
    this.imgOb = imgOb;
    this.nativeAdView = nativeAdView;
    this.shimmer = shimmer;
    this.shimmerContainerNative = shimmerContainerNative;
    this.tvDescriptionText = tvDescriptionText;
    this.tvTitle = tvTitle;
    this.tvTitleText = tvTitleText;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root, which may be null when there is no
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The literal is the layout id, and all inflate variants and bind pass the same value.
    return ViewDataBinding.<FragmentOnboarding1Binding>inflateInternal(inflater, 2131558675, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboarding1Binding>inflateInternal(inflater, 2131558675, null, false, component);
  }

  public static FragmentOnboarding1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboarding1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from the layout id given here.
    return (FragmentOnboarding1Binding)bind(component, view, 2131558675);
  }
}
