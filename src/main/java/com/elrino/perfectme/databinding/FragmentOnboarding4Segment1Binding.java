/*
 * Holds typed references to the views of one onboarding screen layout: a next button, a card with
 * an image, title and description texts, a native ad frame and two nested loading-placeholder
 * bindings. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * resource id, and both bind overloads end in ViewDataBinding.bind with that id, which lets the
 * data binding library pick the concrete subclass. The short forms fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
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

public abstract class FragmentOnboarding4Segment1Binding extends ViewDataBinding {
  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgOb;

  @NonNull
  public final FrameLayout nativeAdView;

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
   * Receives each view already located by the subclass and passes the binding component, root and
   * count of observed local fields on to ViewDataBinding. Note that tvTitle is a ConstraintLayout,
   * while tvTitleText is the TextView that holds the title.
   */
  public FragmentOnboarding4Segment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentOnboarding4Segment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboarding4Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboarding4Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with this numeric id, attaching it to root only when attachToRoot is
    // true. The same id is repeated in the other inflate and in bind, so all three must change
    // together.
    return ViewDataBinding.<FragmentOnboarding4Segment1Binding>inflateInternal(inflater, 2131558684, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboarding4Segment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params.
    return ViewDataBinding.<FragmentOnboarding4Segment1Binding>inflateInternal(inflater, 2131558684, null, false, component);
  }

  public static FragmentOnboarding4Segment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboarding4Segment1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that was already inflated from the same layout, casting what
    // ViewDataBinding.bind returns for that layout id.
    return (FragmentOnboarding4Segment1Binding)bind(component, view, 2131558684);
  }
}
