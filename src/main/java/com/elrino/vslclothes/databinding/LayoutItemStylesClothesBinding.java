/*
 * Ties the views of the layout_item_styles_clothes layout to typed fields. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up three child views by ID and wraps
 * them, with the root, in one holder. Callers then read imvOptionTools, txtTitleTools and
 * vSelected directly instead of searching the tree again.
 */
package com.elrino.vslclothes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.vslclothes.R;
import com.elrino.fitting.widget.RoundedCornerImageView;

public final class LayoutItemStylesClothesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView imvOptionTools;

  @NonNull
  public final AppCompatTextView txtTitleTools;

  @NonNull
  public final View vSelected;

  private LayoutItemStylesClothesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView imvOptionTools, @NonNull AppCompatTextView txtTitleTools,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.imvOptionTools = imvOptionTools;
    this.txtTitleTools = txtTitleTools;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStylesClothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStylesClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the next step; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_styles_clothes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStylesClothesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found;
    // e.g. if txtTitleTools is absent, id holds R.id.txtTitleTools and vSelected is never looked
    // up.
    missingId: {
      id = R.id.imvOptionTools;
      RoundedCornerImageView imvOptionTools = ViewBindings.findChildViewById(rootView, id);
      if (imvOptionTools == null) {
        break missingId;
      }

      id = R.id.txtTitleTools;
      AppCompatTextView txtTitleTools = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTools == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // Reached only when all three views exist; rootView must itself be a ConstraintLayout or the
      // cast throws.
      return new LayoutItemStylesClothesBinding((ConstraintLayout) rootView, imvOptionTools,
          txtTitleTools, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
