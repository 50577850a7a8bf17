/*
 * Inflates one tutorial list item and binds its checked mark and thumbnail. Unlike the screen
 * bindings, it creates its views itself instead of wrapping a given root.
 */
package com.elrino.fitting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.elrino.fitting.R;

/** Views of vsl_fitting_tutorial_item (hand-written in the shape of a generated view binding). */
public final class VslFittingTutorialItemBinding implements ViewBinding {
  private final View rootView;
  public final ImageView ivChecked;
  public final ImageView ivThumbnail;

  private VslFittingTutorialItemBinding(View rootView) {
    this.rootView = rootView;
    this.ivChecked = rootView.findViewById(R.id.ivChecked);
    this.ivThumbnail = rootView.findViewById(R.id.ivThumbnail);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, LayoutInflater returns the parent rather than the item, so the root
   * and both lookups would span the whole parent. A RecyclerView adapter has to pass false.
   */
  @NonNull
  public static VslFittingTutorialItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new VslFittingTutorialItemBinding(inflater.inflate(R.layout.vsl_fitting_tutorial_item, parent, attachToParent));
  }
}
