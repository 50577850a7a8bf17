/*
 * Declares the typed view fields for the fragment_onboarding_2_segment_1 layout on top of the data
 * binding base class, and leaves building the view tree to a concrete subclass. Every static
 * inflate and bind method ends in a ViewDataBinding call that inflates or maps this layout by its
 * resource id and returns the matching binding. The overloads that take no component fill in
 * DataBindingUtil's default component. Each field is final and is set once in the constructor.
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

public abstract class FragmentOnboarding2Segment1Binding extends ViewDataBinding {
  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgOb;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Two fields hold separate bindings of the same included loading layout, one for each place it
   * is included.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmer;

  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescriptionText;

  /**
   * Typed as a ConstraintLayout, not a TextView, so title text is set through tvTitleText.
   */
  @NonNull
  public final ConstraintLayout tvTitle;

  @NonNull
  public final TextView tvTitleText;

  /**
   * _localFieldCount is passed straight to the base class; the concrete subclass passes 0 because
   * no variables are observed.
   */
  public FragmentOnboarding2Segment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentOnboarding2Segment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which means no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboarding2Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding2Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag, then returns the
    // binding created for the resulting tree.
    return ViewDataBinding.<FragmentOnboarding2Segment1Binding>inflateInternal(inflater, R.layout.fragment_onboarding_2_segment_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOnboarding2Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboarding2Segment1Binding>inflateInternal(inflater, R.layout.fragment_onboarding_2_segment_1, null, false, component);
  }

  @NonNull
  public static FragmentOnboarding2Segment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboarding2Segment1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base class for the binding that belongs to this layout id over the given view, and
    // casts the result to this type.
    return (FragmentOnboarding2Segment1Binding)bind(component, view, R.layout.fragment_onboarding_2_segment_1);
  }
}
