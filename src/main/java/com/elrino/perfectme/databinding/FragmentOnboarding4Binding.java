/*
 * Gives typed access to the views of a second onboarding layout. It has fewer views than the other
 * screen's binding but follows the same flow: inflate creates the tree, bind collects each
 * required child by ID in a fixed order, and the private constructor stores them. Two included
 * layouts are stored as their own binding objects. Any missing view stops construction with a
 * NullPointerException naming it, so a returned binding has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.l_2;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

public final class FragmentOnboarding4Binding implements a {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Holds the binding of an included layout rather than its container view.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LayoutNativeObBinding viewEmptyNativeNew;

  private FragmentOnboarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull VslOnboardingNextButton btnNextOnboarding, @NonNull FrameLayout flFake,
      @NonNull FrameLayout nativeAdView,
      @NonNull LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull LayoutNativeObBinding viewEmptyNativeNew) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.flFake = flFake;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewEmptyNativeNew = viewEmptyNativeNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater, so the method always returns
    // the inflated root. A null parent combined with attachToParent true fails in addView.
    View root = inflater.inflate(2131558609, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding4Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break leaves this block and falls to the exception below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.btnNextOnboarding;
      // The order of these lookups decides which ID is reported when several are missing: only the
      // first null is named.
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) l_2.i(id, rootView);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.flFake;
      FrameLayout flFake = (FrameLayout) l_2.i(id, rootView);
      if (flFake == null) {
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
      // The included layout's container is passed on to that layout's own binding, which is kept
      // in place of the raw view.
      LayoutLoadingNativeLfoAndOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeLfoAndOnbBinding.bind(shimmerContainerNative);

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) l_2.i(id, rootView);
      if (tvDescription == null) {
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

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException.
      return new FragmentOnboarding4Binding((ConstraintLayout) rootView, btnNextOnboarding, flFake,
          nativeAdView, binding_shimmerContainerNative, tvDescription, tvTitle,
          binding_viewEmptyNativeNew);
    }
    // Turns the last ID tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
