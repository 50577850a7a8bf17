/*
 * Holds typed references to the views of the fragment_onboarding1_segment1 layout on top of the
 * data-binding base class, and offers static factories that either inflate that layout or wrap a
 * view that is already inflated. Every inflate and bind overload ends in a call to the
 * data-binding library with this layout id, and the library returns the concrete subclass that
 * fills these fields. The overloads without a component argument use the library's default binding
 * component.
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
import com.elrino.perfectme.R;

public abstract class FragmentOnboarding1Segment1Binding extends ViewDataBinding {
  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgOb;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Nested binding built over a single child view, giving access to the views of that layout;
   * shimmerContainerNative below has the same type.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmer;

  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescriptionText;

  @NonNull
  public final ConstraintLayout tvTitle;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Called by the subclass once the library has mapped the layout's views. The local field count
   * tells the base class how many observable fields it must track, and each view argument is
   * stored as it is.
   */
  public FragmentOnboarding1Segment1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, VslOnboardingNextButton btnNextOnboarding, CardView cardView,
      AppCompatImageView imgOb, FrameLayout nativeAdView, LayoutLoadingNativeLfoAndOnbBinding shimmer,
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
  public static FragmentOnboarding1Segment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container until it
    // is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboarding1Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding1Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id ties this class to fragment_onboarding1_segment1. inflateInternal
    // inflates that layout and returns the binding the library maps to that id.
    return ViewDataBinding.<FragmentOnboarding1Segment1Binding>inflateInternal(inflater, R.layout.fragment_onboarding1_segment1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding1Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentOnboarding1Segment1Binding>inflateInternal(inflater, R.layout.fragment_onboarding1_segment1, null, false, component);
  }

  public static FragmentOnboarding1Segment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboarding1Segment1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_onboarding1_segment1. The library looks up
    // the binding for that layout id, and the cast narrows its result to this type.
    return (FragmentOnboarding1Segment1Binding)bind(component, view, R.layout.fragment_onboarding1_segment1);
  }
}
