/*
 * Gives typed access to every child of the fragment_onboarding_1_segment_5 layout through one
 * object. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id, wraps the two included sub-layouts in their own binding objects, and
 * throws if any child is absent. The view given to bind must be a ConstraintLayout, because it is
 * cast to one when the object is built.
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

public final class FragmentOnboarding1Segment5Binding implements ViewBinding {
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
   * Holds the binding of an included loading layout rather than a plain view, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also an included layout; its root view is found by id and then bound by LayoutNativeObBinding.
   */
  @NonNull
  public final LayoutNativeObBinding viewEmptyNativeNew;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private FragmentOnboarding1Segment5Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnboarding1Segment5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Segment5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root by hand, because inflating with
    // attach set to true would return the parent rather than the layout's own top view. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_1_segment_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Segment5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. Reaching the return means all eight children were found, in the
    // order the fields are declared.
    missingId: {
      id = R.id.btn_next_onboarding;
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.fl_fake;
      FrameLayout flFake = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFake == null) {
        break missingId;
      }

      id = R.id.imv_main;
      AppCompatImageView imvMain = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvMain == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      // Fetched as a plain View because it is the root of an included layout; that layout's bind
      // then checks the children inside it.
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // A missing child inside the included layout fails in the nested bind, not through the
      // missingId path here.
      LayoutLoadingNativeLfoAndOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeLfoAndOnbBinding.bind(shimmerContainerNative);

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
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

      return new FragmentOnboarding1Segment5Binding((ConstraintLayout) rootView, btnNextOnboarding,
          flFake, imvMain, nativeAdView, binding_shimmerContainerNative, tvDescription, tvTitle,
          binding_viewEmptyNativeNew);
    }
    // Converts the numeric id into its full resource name, such as
    // com.elrino.perfectme:id/tv_title, so the exception message names the child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
