/*
 * Binds rate_item_rating, whose root is a single AppCompatImageView, so the binding makes no child
 * lookups and never reports a missing ID.
 */
package com.elrino.rates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateItemRatingBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView, so ivRating and getRoot() can be used interchangeably.
   */
  @NonNull
  public final AppCompatImageView ivRating;

  private RateItemRatingBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivRating) {
    this.rootView = rootView;
    this.ivRating = ivRating;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateItemRatingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime. This check turns a null argument
    // into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    AppCompatImageView ivRating = (AppCompatImageView) rootView;

    return new RateItemRatingBinding((AppCompatImageView) rootView, ivRating);
  }
}
