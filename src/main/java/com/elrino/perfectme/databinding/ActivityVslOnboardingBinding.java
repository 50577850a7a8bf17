/*
 * Gives typed access to the five views of the onboarding layout, including a view pager and its
 * dots indicator. inflate builds the tree from activity_vsl_onboarding and hands the root to bind.
 * bind finds each view by ID and fails fast with the missing view's resource name if any of them
 * is absent.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrino.perfectme.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVslOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewFake;

  @NonNull
  public final AppCompatImageView imgOb;

  @NonNull
  public final DotsIndicator indicatorPageOnboarding;

  /**
   * Typed as a plain View, so any widget class may sit under view_empty_native_new.
   */
  @NonNull
  public final View viewEmptyNativeNew;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityVslOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewFake, @NonNull AppCompatImageView imgOb,
      @NonNull DotsIndicator indicatorPageOnboarding, @NonNull View viewEmptyNativeNew,
      @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.cardViewFake = cardViewFake;
    this.imgOb = imgOb;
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
    // Passes false to inflate, so the parent only lends layout parameters. The view is added to
    // the parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vsl_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVslOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break out of this block, id still names the
    // view that was not found. Lookups run in the listed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.card_view_fake;
      CardView cardViewFake = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewFake == null) {
        break missingId;
      }

      id = R.id.img_ob;
      AppCompatImageView imgOb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOb == null) {
        break missingId;
      }

      id = R.id.indicatorPageOnboarding;
      DotsIndicator indicatorPageOnboarding = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorPageOnboarding == null) {
        break missingId;
      }

      id = R.id.view_empty_native_new;
      View viewEmptyNativeNew = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyNativeNew == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast needs the layout's root to be a
      // ConstraintLayout.
      return new ActivityVslOnboardingBinding((ConstraintLayout) rootView, cardViewFake, imgOb,
          indicatorPageOnboarding, viewEmptyNativeNew, viewPagerOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
