/*
 * View binding for layout_1_onb, a ConstraintLayout holding a next button, a content block, a
 * background image, an ad frame, a media PlayerView and a loading placeholder. inflate builds the
 * layout unattached, adds it to the parent only on request, and hands the root to bind. bind
 * resolves nine required children in a fixed order, wraps the shimmerContainerNative include in a
 * LayoutLoadingNativeOnbBinding, and stops at the first missing id with a NullPointerException
 * that names it.
 */
package com.elrino.firstopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.firstopen.R;
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;

public final class Layout1OnbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's own VslOnboardingNextButton, so the view with this id must be that
   * class or a subclass, or bind's cast fails.
   */
  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Binding of the included loading layout, not the raw view. Its own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutLoadingNativeOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private Layout1OnbBinding(@NonNull ConstraintLayout rootView,
      @NonNull VslOnboardingNextButton btnNextOnboarding, @NonNull ConstraintLayout ctlContent,
      @NonNull FrameLayout flFake, @NonNull ImageView ivBackground,
      @NonNull FrameLayout nativeAdView, @NonNull PlayerView playerView,
      @NonNull LayoutLoadingNativeOnbBinding shimmerContainerNative,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.ctlContent = ctlContent;
    this.flFake = flFake;
    this.ivBackground = ivBackground;
    this.nativeAdView = nativeAdView;
    this.playerView = playerView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout1OnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout1OnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the layout keeps its own layout parameters while the returned
    // view is still the layout root. addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_1_onb, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout1OnbBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, which is the one the error path reports.
    int id;
    // Lookups run in declaration order and the first failure wins. For example, if both flFake and
    // tvTitle were absent, the exception would name flFake, because it is checked third and
    // tvTitle ninth.
    missingId: {
      id = R.id.btnNextOnboarding;
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.ctlContent;
      ConstraintLayout ctlContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.flFake;
      FrameLayout flFake = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFake == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainerNative;
      // Looked up as a plain View because the include is wrapped in its binding below, not kept as
      // a widget.
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so a view missing inside it fails
      // there before tvDescription or tvTitle are checked.
      LayoutLoadingNativeOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeOnbBinding.bind(shimmerContainerNative);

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

      // Every field is non-null by this point. The root cast requires the layout's top element to
      // be a ConstraintLayout.
      return new Layout1OnbBinding((ConstraintLayout) rootView, btnNextOnboarding, ctlContent,
          flFake, ivBackground, nativeAdView, playerView, binding_shimmerContainerNative,
          tvDescription, tvTitle);
    }
    // Reached only through break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
