/*
 * Binds the onboarding screen layout to typed fields. The inflate methods build the view tree from
 * R.layout.activity_onboarding and hand it to bind. bind fetches the dots indicator, the frame
 * layout and the view pager by ID and stores them beside the ConstraintLayout root. Every field is
 * final and set once by the private constructor, so instances come only from bind or inflate.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrino.perfectme.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final DotsIndicator indicatorPageOnboarding;
  @NonNull
  public final FrameLayout viewEmptyNativeNew;
  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout frameLayout, @NonNull ViewPager viewPager) {
    this.rootView = constraintLayout;
    this.indicatorPageOnboarding = dotsIndicator;
    this.viewEmptyNativeNew = frameLayout;
    this.viewPagerOnboarding = viewPager;
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // The prefix is joined with the resource name of the ID that i holds at the throw, so the
    // exception names the first view that was not found.
    String str = "Missing required view with ID: ";
    int i = R.id.indicatorPageOnboarding;
    DotsIndicator dotsIndicator = (DotsIndicator) F9.a.g(i, view);
    // Each null result skips every later lookup: if viewEmptyNativeNew is absent, i still holds
    // R.id.viewEmptyNativeNew when control reaches the throw.
    if (dotsIndicator != null) {
      i = R.id.viewEmptyNativeNew;
      FrameLayout frameLayout = (FrameLayout) F9.a.g(i, view);
      if (frameLayout != null) {
        i = R.id.viewPagerOnboarding;
        ViewPager viewPager = (ViewPager) F9.a.g(i, view);
        if (viewPager != null) {
          // The root is cast to ConstraintLayout, so a view of another type fails here with
          // ClassCastException.
          return new ActivityOnboardingBinding((ConstraintLayout) view, dotsIndicator, frameLayout, viewPager);
        }
      }
    }
    throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters without attaching; attaching happens below only when z is true, and then
    // viewGroup must not be null.
    View inflate = layoutInflater.inflate(R.layout.activity_onboarding, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
