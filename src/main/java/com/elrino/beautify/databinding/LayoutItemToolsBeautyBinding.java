/*
 * Holds typed references to the tool item layout's ConstraintLayout root, its feature image, title
 * text and badge image. inflate always inflates the layout without attaching it, adds the root to
 * the parent only when attachToParent is set, and passes the root to bind. bind resolves every
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Because of that check, callers can use all three fields without null checks.
 */
package com.elrino.beautify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.beautify.R;

/** Typed references to the views of the layout_item_tools_beauty layout. */
public final class LayoutItemToolsBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFeature;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final AppCompatImageView imgBagTool;

  private LayoutItemToolsBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgFeature, @NonNull TextView txtTitle, @NonNull AppCompatImageView imgBagTool) {
    this.rootView = rootView;
    this.imgFeature = imgFeature;
    this.txtTitle = txtTitle;
    this.imgBagTool = imgBagTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemToolsBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here means the returned view is the item root rather than the parent;
    // attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.layout_item_tools_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemToolsBeautyBinding bind(@NonNull View rootView) {
    // The id is reassigned before each lookup so the message built from it names exactly the child
    // that failed, such as imgBagTool when only the badge is missing.
    int id;
    id = R.id.imgFeature;
    AppCompatImageView imgFeature = ViewBindings.findChildViewById(rootView, id);
    if (imgFeature == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.txtTitle;
    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.imgBagTool;
    AppCompatImageView imgBagTool = ViewBindings.findChildViewById(rootView, id);
    if (imgBagTool == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Casting to ConstraintLayout requires the root to be that type; a root of another type fails
    // here after the child lookups succeed.
    return new LayoutItemToolsBeautyBinding((ConstraintLayout) rootView, imgFeature, txtTitle, imgBagTool);
  }
}
