/*
 * View binding for activity_vsl_onboarding. It resolves four required children of a
 * ConstraintLayout root into public fields. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and then calls bind. bind looks each id up in a fixed order
 * and wraps the included viewEmptyNativeNew view in its own LayoutLoadingNativeOnbBinding. It
 * throws on the first id it cannot find.
 */
package com.elrino.firstopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrino.firstopen.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityVslOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmptyNative;

  @NonNull
  public final DotsIndicator indicatorPageOnboarding;

  /**
   * This is the binding of an included layout, built from the child view with this id, not the raw
   * view.
   */
  @NonNull
  public final LayoutLoadingNativeOnbBinding viewEmptyNativeNew;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityVslOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyNative, @NonNull DotsIndicator indicatorPageOnboarding,
      @NonNull LayoutLoadingNativeOnbBinding viewEmptyNativeNew,
      @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.flEmptyNative = flEmptyNative;
    this.indicatorPageOnboarding = indicatorPageOnboarding;
    this.viewEmptyNativeNew = viewEmptyNativeNew;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVslOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVslOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned root as the
    // inflated layout rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vsl_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVslOnboardingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a failed lookup that breaks out lets the error
    // name exactly that view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.flEmptyNative;
      FrameLayout flEmptyNative = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmptyNative == null) {
        break missingId;
      }

      id = R.id.indicatorPageOnboarding;
      DotsIndicator indicatorPageOnboarding = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorPageOnboarding == null) {
        break missingId;
      }

      id = R.id.viewEmptyNativeNew;
      View viewEmptyNativeNew = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyNativeNew == null) {
        break missingId;
      }
      // The included view is bound only after it is found. A failure inside
      // LayoutLoadingNativeOnbBinding.bind propagates from there, not from the error path here.
      LayoutLoadingNativeOnbBinding binding_viewEmptyNativeNew = LayoutLoadingNativeOnbBinding.bind(viewEmptyNativeNew);

      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root. Any other root type
      // throws ClassCastException.
      return new ActivityVslOnboardingBinding((ConstraintLayout) rootView, flEmptyNative,
          indicatorPageOnboarding, binding_viewEmptyNativeNew, viewPagerOnboarding);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
