/*
 * Binds the alternate onboarding layout, R.layout.activity_onboarding_sdk_new, whose root is a
 * RelativeLayout. The inflate methods build the views and pass them to bind, which fetches flFake,
 * the dots indicator and the view pager by ID. bind either returns a binding with all three set or
 * throws, so every public field is non-null on a returned instance.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elrino.perfectme.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingSdkNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final FrameLayout flFake;
  @NonNull
  public final DotsIndicator indicatorPageOnboarding;
  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityOnboardingSdkNewBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager viewPager) {
    this.rootView = relativeLayout;
    this.flFake = frameLayout;
    this.indicatorPageOnboarding = dotsIndicator;
    this.viewPagerOnboarding = viewPager;
  }

  @NonNull
  public static ActivityOnboardingSdkNewBinding bind(@NonNull View view) {
    // The message is completed with the resource name of whichever ID i holds last, which is the
    // first lookup that came back null.
    String str = "Missing required view with ID: ";
    int i = R.id.flFake;
    // The IDs are tried in the order flFake, indicator, pager. For example, if only the pager is
    // missing, both earlier checks pass and i ends as R.id.viewPagerOnboarding.
    FrameLayout frameLayout = (FrameLayout) F9.a.g(i, view);
    if (frameLayout != null) {
      i = R.id.indicatorPageOnboarding;
      DotsIndicator dotsIndicator = (DotsIndicator) F9.a.g(i, view);
      if (dotsIndicator != null) {
        i = R.id.viewPagerOnboarding;
        ViewPager viewPager = (ViewPager) F9.a.g(i, view);
        if (viewPager != null) {
          // The cast means bind only accepts a RelativeLayout root; any other view type throws
          // ClassCastException.
          return new ActivityOnboardingSdkNewBinding((RelativeLayout) view, frameLayout, dotsIndicator, viewPager);
        }
      }
    }
    throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static ActivityOnboardingSdkNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingSdkNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // The view is never attached during inflation itself; when z is true it is added to viewGroup
    // afterwards, so z true with a null viewGroup fails on addView.
    View inflate = layoutInflater.inflate(R.layout.activity_onboarding_sdk_new, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
