/*
 * Gives typed access to the views of one onboarding screen layout. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID, wraps the two included
 * sub-layouts in their own binding objects and passes everything to the private constructor, which
 * stores it in final public fields. A binding is created only when every lookup succeeds, so each
 * field stays non-null for the object's lifetime, and callers get the tree back through getRoot.
 */
package com.elrino.perfectme.databinding;

import Y2.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.l_2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

public final class FragmentOnboarding2Binding implements a {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final AppCompatImageView imvMain;

  @NonNull
  public final LottieAnimationView lottiAnim;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Not a bare view: the found container is wrapped in its own binding class, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSwipe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LayoutNativeObBinding viewEmptyNativeNew;

  private FragmentOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull VslOnboardingNextButton btnNextOnboarding, @NonNull FrameLayout flFake,
      @NonNull AppCompatImageView imvMain, @NonNull LottieAnimationView lottiAnim,
      @NonNull FrameLayout nativeAdView,
      @NonNull LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative,
      @NonNull TextView tvDescription, @NonNull AppCompatTextView tvSwipe, @NonNull TextView tvTitle,
      @NonNull LayoutNativeObBinding viewEmptyNativeNew) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.flFake = flFake;
    this.imvMain = imvMain;
    this.lottiAnim = lottiAnim;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.tvDescription = tvDescription;
    this.tvSwipe = tvSwipe;
    this.tvTitle = tvTitle;
    this.viewEmptyNativeNew = viewEmptyNativeNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root gets no layout params from a
    // container and sits in no hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the inflater is never told to attach, so inflate always returns the
    // layout's own root rather than the parent; attaching happens below instead. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(2131558607, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it and skips the
    // constructor, while a full pass ends in the return, so the error code runs only after a
    // break.
    missingId: {
      id = R.id.btnNextOnboarding;
      // Lookups run in a fixed order and stop at the first null, so the message names only the
      // first gap; if both flFake and tvTitle were absent, it would report flFake.
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) l_2.i(id, rootView);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.flFake;
      FrameLayout flFake = (FrameLayout) l_2.i(id, rootView);
      if (flFake == null) {
        break missingId;
      }

      id = R.id.imvMain;
      AppCompatImageView imvMain = (AppCompatImageView) l_2.i(id, rootView);
      if (imvMain == null) {
        break missingId;
      }

      id = R.id.lottiAnim;
      LottieAnimationView lottiAnim = (LottieAnimationView) l_2.i(id, rootView);
      if (lottiAnim == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = (FrameLayout) l_2.i(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmerContainerNative;
      View shimmerContainerNative = l_2.i(id, rootView);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The included container is handed to its layout's own bind, and the resulting wrapper is
      // what gets stored.
      LayoutLoadingNativeLfoAndOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeLfoAndOnbBinding.bind(shimmerContainerNative);

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) l_2.i(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSwipe;
      AppCompatTextView tvSwipe = (AppCompatTextView) l_2.i(id, rootView);
      if (tvSwipe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) l_2.i(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEmptyNativeNew;
      View viewEmptyNativeNew = l_2.i(id, rootView);
      if (viewEmptyNativeNew == null) {
        break missingId;
      }
      LayoutNativeObBinding binding_viewEmptyNativeNew = LayoutNativeObBinding.bind(viewEmptyNativeNew);

      // The root is cast without a check, so a root that is not a ConstraintLayout ends in
      // ClassCastException.
      return new FragmentOnboarding2Binding((ConstraintLayout) rootView, btnNextOnboarding, flFake,
          imvMain, lottiAnim, nativeAdView, binding_shimmerContainerNative, tvDescription, tvSwipe,
          tvTitle, binding_viewEmptyNativeNew);
    }
    // id still holds the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
