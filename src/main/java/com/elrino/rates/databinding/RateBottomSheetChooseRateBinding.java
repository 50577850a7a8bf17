/*
 * Binds rate_bottom_sheet_choose_rate to typed final fields. Its ConstraintLayout root holds two
 * text-view buttons, two Guidelines, a close image, an animation view and a description text.
 * Callers either inflate through one of the overloads or pass an existing view to bind. bind
 * checks seven children by ID in order and throws with the name of the first missing one, so a
 * returned instance never has a null field.
 */
package com.elrino.rates.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateBottomSheetChooseRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSatisfied;

  @NonNull
  public final AppCompatTextView btnUnsatisfied;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind throw
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lavCanRate;

  @NonNull
  public final AppCompatTextView tvDescription;

  private RateBottomSheetChooseRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSatisfied, @NonNull AppCompatTextView btnUnsatisfied,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView lavCanRate,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnSatisfied = btnSatisfied;
    this.btnUnsatisfied = btnUnsatisfied;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivClose = ivClose;
    this.lavCanRate = lavCanRate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateBottomSheetChooseRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateBottomSheetChooseRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding the view is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_bottom_sheet_choose_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateBottomSheetChooseRateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the error path always reports the one that failed.
    // If guidelineEnd and ivClose are both missing, the message names guidelineEnd, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.btnSatisfied;
      // Each cast relies on the layout declaring the matching widget class. A view with the right
      // ID but another class throws ClassCastException rather than the missing-ID exception.
      AppCompatTextView btnSatisfied = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfied == null) {
        break missingId;
      }

      id = R.id.btnUnsatisfied;
      AppCompatTextView btnUnsatisfied = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnsatisfied == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lavCanRate;
      LottieAnimationView lavCanRate = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavCanRate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, so a root of the wrong type is reported
      // only after all seven children were found.
      return new RateBottomSheetChooseRateBinding((ConstraintLayout) rootView, btnSatisfied,
          btnUnsatisfied, guidelineEnd, guidelineStart, ivClose, lavCanRate, tvDescription);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
