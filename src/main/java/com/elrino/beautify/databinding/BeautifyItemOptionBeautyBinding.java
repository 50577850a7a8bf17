/*
 * Holds typed references to the option item layout's ConstraintLayout root and its three child
 * views. A caller either inflates the layout through inflate or hands an existing root to bind.
 * inflate inflates the layout detached and adds the root to the parent only when asked. bind looks
 * up each child by id and throws at the first one missing, so a finished binding never holds a
 * null view.
 */
package com.elrino.beautify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.beautify.R;

/** Typed references to the views of the beautify_item_option_beauty layout. */
public final class BeautifyItemOptionBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvOption;

  @NonNull
  public final TextView tvTitleOption;

  @NonNull
  public final View vSelected;

  private BeautifyItemOptionBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvOption, @NonNull TextView tvTitleOption, @NonNull View vSelected) {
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
  public static BeautifyItemOptionBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the item view itself as the returned root, which bind then casts;
    // when attachToParent is true, parent has to be non-null or addView cannot be reached.
    View root = inflater.inflate(R.layout.beautify_item_option_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyItemOptionBeautyBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so the exception names the view that was
    // missing, for example the imvOption resource when that child is absent.
    int id;
    id = R.id.imvOption;
    ImageView imvOption = ViewBindings.findChildViewById(rootView, id);
    if (imvOption == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvTitleOption;
    TextView tvTitleOption = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleOption == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.vSelected;
    View vSelected = ViewBindings.findChildViewById(rootView, id);
    if (vSelected == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root is cast to ConstraintLayout, so a root of any other type throws ClassCastException
    // here even when all three children were found.
    return new BeautifyItemOptionBeautyBinding((ConstraintLayout) rootView, imvOption, tvTitleOption, vSelected);
  }
}
