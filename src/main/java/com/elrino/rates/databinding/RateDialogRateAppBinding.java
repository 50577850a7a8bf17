/*
 * Binds rate_dialog_rate_app to typed final fields. Its ConstraintLayout root holds a nested
 * ConstraintLayout, a RecyclerView, an animation view, a CardView, image views, text views and a
 * button. inflate builds the tree and passes it to bind, which resolves ten required children in a
 * fixed order. The first child not found stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.elrino.rates.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateDialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDismiss;

  @NonNull
  public final AppCompatButton btnRate;

  /**
   * Unlike the root, content is found by ID, so it is its own lookup and can make bind fail on its
   * own.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivBestWay;

  @NonNull
  public final LottieAnimationView lavSmile;

  @NonNull
  public final RecyclerView rcvRating;

  @NonNull
  public final AppCompatTextView tvBest;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final CardView viewCircle;

  private RateDialogRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDismiss, @NonNull AppCompatButton btnRate,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivBestWay,
      @NonNull LottieAnimationView lavSmile, @NonNull RecyclerView rcvRating,
      @NonNull AppCompatTextView tvBest, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle, @NonNull CardView viewCircle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnRate = btnRate;
    this.content = content;
    this.ivBestWay = ivBestWay;
    this.lavSmile = lavSmile;
    this.rcvRating = rcvRating;
    this.tvBest = tvBest;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate and done by addView, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.rate_dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the block is left with id holding that ID. With btnRate missing, id is
    // R.id.btnRate, and content and every later view are never looked up.
    missingId: {
      id = R.id.btnDismiss;
      AppCompatImageView btnDismiss = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBestWay;
      AppCompatImageView ivBestWay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBestWay == null) {
        break missingId;
      }

      id = R.id.lavSmile;
      LottieAnimationView lavSmile = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavSmile == null) {
        break missingId;
      }

      id = R.id.rcvRating;
      RecyclerView rcvRating = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvRating == null) {
        break missingId;
      }

      id = R.id.tvBest;
      AppCompatTextView tvBest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout ID here is view_circle while the field is viewCircle, so a missing view is
      // reported under the name view_circle.
      id = R.id.view_circle;
      CardView viewCircle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must also be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new RateDialogRateAppBinding((ConstraintLayout) rootView, btnDismiss, btnRate, content,
          ivBestWay, lavSmile, rcvRating, tvBest, tvMessage, tvTitle, viewCircle);
    }
    // Builds the message from the resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
