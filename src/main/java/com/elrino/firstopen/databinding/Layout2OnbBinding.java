/*
 * View binding for layout_2_onb. It holds the same views as Layout1OnbBinding plus a second set:
 * ctlContentFake, tvTitleFake and tvDescriptionFake. inflate builds the layout unattached,
 * optionally adds it to the parent, and calls bind. bind resolves twelve required children in a
 * fixed order, wraps the shimmerContainerNative include in a LayoutLoadingNativeOnbBinding, and
 * throws a NullPointerException naming the first id it cannot find. Because the views are final
 * and non-null, a caller that holds an instance has every view.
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

public final class Layout2OnbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VslOnboardingNextButton btnNextOnboarding;

  @NonNull
  public final ConstraintLayout ctlContent;

  /**
   * A second content container, separate from ctlContent. Both must exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout ctlContentFake;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Binding of the included loading layout. Its child views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutLoadingNativeOnbBinding shimmerContainerNative;

  @NonNull
  public final TextView tvDescription;

  /**
   * Paired with tvDescription and required like it. A layout variant without this view cannot be
   * bound by this class.
   */
  @NonNull
  public final TextView tvDescriptionFake;

  @NonNull
  public final TextView tvTitle;

  /**
   * Paired with tvTitle. Both are looked up in turn, and tvTitleFake is the last check before
   * construction.
   */
  @NonNull
  public final TextView tvTitleFake;

  private Layout2OnbBinding(@NonNull ConstraintLayout rootView,
      @NonNull VslOnboardingNextButton btnNextOnboarding, @NonNull ConstraintLayout ctlContent,
      @NonNull ConstraintLayout ctlContentFake, @NonNull FrameLayout flFake,
      @NonNull ImageView ivBackground, @NonNull FrameLayout nativeAdView,
      @NonNull PlayerView playerView, @NonNull LayoutLoadingNativeOnbBinding shimmerContainerNative,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionFake,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleFake) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.ctlContent = ctlContent;
    this.ctlContentFake = ctlContentFake;
    this.flFake = flFake;
    this.ivBackground = ivBackground;
    this.nativeAdView = nativeAdView;
    this.playerView = playerView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.tvDescription = tvDescription;
    this.tvDescriptionFake = tvDescriptionFake;
    this.tvTitle = tvTitle;
    this.tvTitleFake = tvTitleFake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout2OnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout2OnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, and addView below
    // performs any attaching.
    View root = inflater.inflate(R.layout.layout_2_onb, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout2OnbBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so the error path names the view that failed.
    int id;
    // The twelve lookups run in the order written, and the first missing view ends the block. For
    // example, if ctlContentFake is absent, the exception names it even when later views such as
    // tvTitleFake are also absent.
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

      id = R.id.ctlContentFake;
      ConstraintLayout ctlContentFake = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlContentFake == null) {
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
      // Looked up as a plain View because it is immediately wrapped in the included layout's own
      // binding.
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The nested bind happens here, so a missing view inside the include fails before
      // tvDescription or any of the later views are checked.
      LayoutLoadingNativeOnbBinding binding_shimmerContainerNative = LayoutLoadingNativeOnbBinding.bind(shimmerContainerNative);

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFake;
      TextView tvDescriptionFake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFake == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleFake;
      TextView tvTitleFake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFake == null) {
        break missingId;
      }

      // By this point all twelve lookups succeeded. The cast requires the layout's top element to
      // be a ConstraintLayout.
      return new Layout2OnbBinding((ConstraintLayout) rootView, btnNextOnboarding, ctlContent,
          ctlContentFake, flFake, ivBackground, nativeAdView, playerView,
          binding_shimmerContainerNative, tvDescription, tvDescriptionFake, tvTitle, tvTitleFake);
    }
    // Only reached through a break, with id left on the missing view. getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
