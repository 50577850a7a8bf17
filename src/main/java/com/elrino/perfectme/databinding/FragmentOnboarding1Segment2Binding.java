/*
 * Binds the fragment_onboarding1_segment2 layout to typed fields and checks, at bind time, that
 * every listed view is present. Both inflate paths go through bind. bind looks up the expected ids
 * in a fixed order and wraps the two nested layouts in their own bindings. It builds the object
 * only if all of them were found; otherwise it throws, naming the first id it could not find. The
 * ConstraintLayout root is kept private and exposed through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboarding1Segment2Binding implements ViewBinding {
  /**
   * Must be the layout's own root view, since every other field was looked up among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final AppCompatImageView imvMain;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Nested binding over the shimmer container view, giving access to the views of that layout.
   * viewEmptyNativeNew has the same shape with its own binding type.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LayoutNativeObBinding viewEmptyNativeNew;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentOnboarding1Segment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull VslOnboardingNextButton btnNextOnboarding, @NonNull FrameLayout flFake,
      @NonNull AppCompatImageView imvMain, @NonNull FrameLayout nativeAdView,
      @NonNull LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull LayoutNativeObBinding viewEmptyNativeNew) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.flFake = flFake;
    this.imvMain = imvMain;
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
  public static FragmentOnboarding1Segment2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Segment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root view, which bind
    // needs; adding it to the parent afterwards gives the same tree. Passing true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_onboarding1_segment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Segment2Binding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up. Breaking out of this block therefore leaves
    // id naming the first view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.btn_next_onboarding;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast
      // throws if the view with this id is of another type.
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.flFake;
      FrameLayout flFake = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFake == null) {
        break missingId;
      }

      id = R.id.imvMain;
      AppCompatImageView imvMain = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvMain == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The container view is only the root of the nested layout; its own bind checks for the
      // views inside it.
      LayoutLoadingNativeLfoAndOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeLfoAndOnbBinding.bind(shimmerContainerNative);

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_empty_native_new;
      View viewEmptyNativeNew = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyNativeNew == null) {
        break missingId;
      }
      LayoutNativeObBinding binding_viewEmptyNativeNew = LayoutNativeObBinding.bind(viewEmptyNativeNew);

      // Reached only when all eight lookups succeed. rootView must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentOnboarding1Segment2Binding((ConstraintLayout) rootView, btnNextOnboarding,
          flFake, imvMain, nativeAdView, binding_shimmerContainerNative, tvDescription, tvTitle,
          binding_viewEmptyNativeNew);
    }
    // getResourceName returns the full package:type/name form. A missing flFake, for example,
    // produces a message ending in id/flFake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
