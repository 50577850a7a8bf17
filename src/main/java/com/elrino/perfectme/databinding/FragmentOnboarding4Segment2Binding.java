/*
 * Holds non-null references to the views of a second onboarding layout. These include a next
 * button, a placeholder frame, a native ad frame, title and description texts, and two nested
 * bindings for included layouts. inflate builds the view tree from a numeric layout id and hands
 * it to bind. bind looks up each required child in a fixed order and stops at the first one that
 * is absent. Every field is final and the root is exposed through getRoot, so a binding stays tied
 * to one view tree.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboarding4Segment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final LayoutLoadingNativeLfoAndOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LayoutNativeObBinding viewEmptyNativeNew;

  private FragmentOnboarding4Segment2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnboarding4Segment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding4Segment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the inflated view itself is returned. The view is added on the next line
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131558685, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding4Segment2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup so that, after a break,
    // it names the view that was not found.
    int id;
    // The labeled block gives a single exit for every missing view: a break skips the constructor
    // call and falls through to the exception below.
    missingId: {
      id = R.id.btnNextOnboarding;
      VslOnboardingNextButton btnNextOnboarding = (VslOnboardingNextButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = R.id.flFake;
      FrameLayout flFake = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFake == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmerContainerNative;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped in its own binding, whose bind may itself
      // throw if views are missing inside it.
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

      id = R.id.viewEmptyNativeNew;
      View viewEmptyNativeNew = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyNativeNew == null) {
        break missingId;
      }
      LayoutNativeObBinding binding_viewEmptyNativeNew = LayoutNativeObBinding.bind(viewEmptyNativeNew);

      // Reached only when all seven lookups succeed. rootView is cast to ConstraintLayout, so a
      // root of any other type throws ClassCastException.
      return new FragmentOnboarding4Segment2Binding((ConstraintLayout) rootView, btnNextOnboarding,
          flFake, nativeAdView, binding_shimmerContainerNative, tvDescription, tvTitle,
          binding_viewEmptyNativeNew);
    }
    // For example, if tvTitle is absent, id still holds R.id.tvTitle and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
