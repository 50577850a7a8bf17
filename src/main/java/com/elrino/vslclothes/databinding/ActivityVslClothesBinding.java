/*
 * Wraps any root view as a ViewBinding without looking up children, so bind accepts a view of any
 * type and getRoot returns that same object.
 */
package com.elrino.vslclothes.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of activity_vsl_clothes: an empty container (the router screen shows nothing). */
public final class ActivityVslClothesBinding implements ViewBinding {
  private final View rootView;

  private ActivityVslClothesBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVslClothesBinding bind(@NonNull View rootView) {
    // Nothing about the view is checked, so it never fails, even for the wrong layout.
    return new ActivityVslClothesBinding(rootView);
  }
}
