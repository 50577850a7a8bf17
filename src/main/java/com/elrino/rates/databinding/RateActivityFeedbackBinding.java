/*
 * Binds the rate_activity_feedback layout to typed final fields. Its LinearLayout root holds an
 * edit text, an animation view, two RecyclerViews, several text views and a button. inflate
 * creates the view tree and hands it to bind. bind resolves ten required children by ID in a fixed
 * order and either returns a fully populated instance or throws, naming the first ID it could not
 * find. Once built, an instance only exposes these references and keeps no other state.
 */
package com.elrino.rates.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateActivityFeedbackBinding implements ViewBinding {
  /**
   * The outer LinearLayout passed to bind. layoutContent is a separate lookup by ID, not this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtFeedback;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LottieAnimationView imgFeedback;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatButton txtSubmit;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUpload;

  private RateActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtFeedback, @NonNull AppCompatImageView imgBack,
      @NonNull LottieAnimationView imgFeedback, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView rvMedia, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatButton txtSubmit,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtUpload) {
    this.rootView = rootView;
    this.edtFeedback = edtFeedback;
    this.imgBack = imgBack;
    this.imgFeedback = imgFeedback;
    this.layoutContent = layoutContent;
    this.rvMedia = rvMedia;
    this.rvOptions = rvOptions;
    this.txtDescription = txtDescription;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
    this.txtUpload = txtUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes in the XML are not applied until the view is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflating, through addView. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rate_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that failed. If imgFeedback is missing, id is R.id.imgFeedback at the break, and
    // the lookups from layoutContent onward never run.
    missingId: {
      id = R.id.edtFeedback;
      AppCompatEditText edtFeedback = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      LottieAnimationView imgFeedback = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      AppCompatButton txtSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpload;
      AppCompatTextView txtUpload = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUpload == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed. A root of another
      // type therefore throws ClassCastException here instead of the missing-ID exception.
      return new RateActivityFeedbackBinding((LinearLayout) rootView, edtFeedback, imgBack,
          imgFeedback, layoutContent, rvMedia, rvOptions, txtDescription, txtSubmit, txtTitle,
          txtUpload);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    // The error surfaces as a NullPointerException, not a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
