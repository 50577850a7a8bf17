/*
 * Keeps direct references to the views of one detected-object item, looked up by id once in the
 * private constructor. Because of that constructor, inflate is the only way to build one. It
 * inflates without attaching, adds the root to the parent when asked, and casts the root to
 * ConstraintLayout, so the layout's root must be that type.
 */
package com.elrino.removeobject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elrino.removeobject.R;

/** Binding of one detected-object thumbnail: image, name, selection mark and the removed veil. */
public final class VslRemoveObjectItemObjectDetectedBinding implements ViewBinding {
  @NonNull public final ConstraintLayout clRoot;
  @NonNull public final View gSelected;
  @NonNull public final ImageView imgObjDetected;
  @NonNull public final TextView txtObjectName;
  @NonNull public final View viewDisable;

  private VslRemoveObjectItemObjectDetectedBinding(@NonNull ConstraintLayout root) {
    this.clRoot = root;
    // findViewById returns null for a missing id, so these non-null fields stay valid only while
    // the layout keeps all four ids.
    this.gSelected = root.findViewById(R.id.gSelected);
    this.imgObjDetected = root.findViewById(R.id.imgObjDetected);
    this.txtObjectName = root.findViewById(R.id.txtObjectName);
    this.viewDisable = root.findViewById(R.id.viewDisable);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clRoot;
  }

  @NonNull
  public static VslRemoveObjectItemObjectDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vsl_remove_object_item_object_detected, parent, false);
    // Inflating with attachToParent false makes inflate return the item's own root. The root is
    // then added by hand when asked, and a null parent never attaches.
    if (attachToParent && parent != null) parent.addView(root);
    return new VslRemoveObjectItemObjectDetectedBinding((ConstraintLayout) root);
  }
}
