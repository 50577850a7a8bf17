/*
 * Binds one option item: a rounded-corner image, a title and a selection view under a
 * ConstraintLayout root. inflate hands the root to bind, which requires all three children and
 * throws naming the first absent one.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.beauty_full.R;
import com.elrino.beauty_full.common.beautify.core.ui.common.view.BeautifyRoundedCornerImageView;

public final class BeautifyItemOptionBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautifyRoundedCornerImageView imvOption;

  @NonNull
  public final AppCompatTextView tvTitleOption;

  @NonNull
  public final View vSelected;

  /**
   * Stores the three children found by bind along with the root.
   */
  private BeautifyItemOptionBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautifyRoundedCornerImageView imvOption,
      @NonNull AppCompatTextView tvTitleOption, @NonNull View vSelected) {
    this.rootView = rootView;
    this.imvOption = imvOption;
    this.tvTitleOption = tvTitleOption;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautifyItemOptionBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyItemOptionBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root's layout params are created from it even though attaching is
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.beautify_item_option_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyItemOptionBeautyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The three lookups run in declaration order; with imvOption present but tvTitleOption
    // missing, the break leaves id at R.id.tvTitleOption.
    missingId: {
      id = R.id.imvOption;
      BeautifyRoundedCornerImageView imvOption = (BeautifyRoundedCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (imvOption == null) {
        break missingId;
      }

      id = R.id.tvTitleOption;
      AppCompatTextView tvTitleOption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOption == null) {
        break missingId;
      }

      id = R.id.vSelected;
      // vSelected is kept as a plain View, so any view class in the layout satisfies this lookup.
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // Built only when all three children were found.
      return new BeautifyItemOptionBeautyBinding((ConstraintLayout) rootView, imvOption,
          tvTitleOption, vSelected);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
