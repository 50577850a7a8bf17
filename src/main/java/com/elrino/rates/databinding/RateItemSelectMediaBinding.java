/*
 * Binds rate_item_select_media, a ConstraintLayout root with a CardView and two image views, to
 * typed final fields. bind checks the three children by ID. It either returns an instance with
 * every field set or throws a NullPointerException naming the first ID not found.
 */
package com.elrino.rates.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateItemSelectMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMedia;

  @NonNull
  public final AppCompatImageView imgMedia;

  @NonNull
  public final AppCompatImageView imgRemoveMedia;

  private RateItemSelectMediaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvMedia,
      @NonNull AppCompatImageView imgMedia, @NonNull AppCompatImageView imgRemoveMedia) {
    this.rootView = rootView;
    this.cvMedia = cvMedia;
    this.imgMedia = imgMedia;
    this.imgRemoveMedia = imgRemoveMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateItemSelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateItemSelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens here, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_item_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateItemSelectMediaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error names only the first failure. If imgMedia and
    // imgRemoveMedia are both absent, id is R.id.imgMedia when the block is left.
    missingId: {
      id = R.id.cvMedia;
      CardView cvMedia = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.imgMedia;
      AppCompatImageView imgMedia = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.imgRemoveMedia;
      AppCompatImageView imgRemoveMedia = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveMedia == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once every child was found.
      return new RateItemSelectMediaBinding((ConstraintLayout) rootView, cvMedia, imgMedia,
          imgRemoveMedia);
    }
    // Resolves the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
