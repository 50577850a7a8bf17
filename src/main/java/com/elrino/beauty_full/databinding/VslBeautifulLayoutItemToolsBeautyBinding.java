/*
 * Binds the beauty tool item layout, a ConstraintLayout holding two images and a title. inflate
 * creates the root without attaching and calls bind, which looks up the three children in a fixed
 * order and fails on the first one missing.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.beauty_full.R;

public final class VslBeautifulLayoutItemToolsBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBagTool;

  @NonNull
  public final AppCompatImageView imgFeature;

  @NonNull
  public final AppCompatTextView txtTitle;

  private VslBeautifulLayoutItemToolsBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBagTool, @NonNull AppCompatImageView imgFeature,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgBagTool = imgBagTool;
    this.imgFeature = imgFeature;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VslBeautifulLayoutItemToolsBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslBeautifulLayoutItemToolsBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus a manual addView means bind receives the inflated root, not the parent; a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.vsl_beautiful_layout_item_tools_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslBeautifulLayoutItemToolsBeautyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // Any missing view breaks out of the labelled block with id still set to that view, skipping
    // the constructor call.
    missingId: {
      id = R.id.imgBagTool;
      AppCompatImageView imgBagTool = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBagTool == null) {
        break missingId;
      }

      id = R.id.imgFeature;
      AppCompatImageView imgFeature = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFeature == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new VslBeautifulLayoutItemToolsBeautyBinding((ConstraintLayout) rootView, imgBagTool,
          imgFeature, txtTitle);
    }
    // Example: if imgFeature is absent, id equals R.id.imgFeature and getResourceName turns it
    // into its full resource name for the message; txtTitle is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
