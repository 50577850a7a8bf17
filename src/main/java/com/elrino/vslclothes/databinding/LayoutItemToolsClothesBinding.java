/*
 * Binds the layout_item_tools_clothes layout to typed fields along the same path as the styles
 * binding. inflate builds the tree from the resource and passes its root to bind. bind finds the
 * image and title children by ID and returns a holder whose fields are final.
 */
package com.elrino.vslclothes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.vslclothes.R;

public final class LayoutItemToolsClothesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgStyleTool;

  @NonNull
  public final AppCompatTextView txtStyleTitle;

  private LayoutItemToolsClothesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgStyleTool, @NonNull AppCompatTextView txtStyleTitle) {
    this.rootView = rootView;
    this.imgStyleTool = imgStyleTool;
    this.txtStyleTitle = txtStyleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemToolsClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that container; addView then
    // attaches it only on request, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_item_tools_clothes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemToolsClothesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, on a break, it still names the missing view; if
    // imgStyleTool is absent, the title lookup never runs.
    missingId: {
      id = R.id.imgStyleTool;
      AppCompatImageView imgStyleTool = ViewBindings.findChildViewById(rootView, id);
      if (imgStyleTool == null) {
        break missingId;
      }

      id = R.id.txtStyleTitle;
      AppCompatTextView txtStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleTitle == null) {
        break missingId;
      }

      // Both children were found here; rootView must be a LinearLayout or the cast throws.
      return new LayoutItemToolsClothesBinding((LinearLayout) rootView, imgStyleTool, txtStyleTitle);
    }
    // Turns the int ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
