/*
 * Binds the tree inflated from R.layout.layout_native_control, a LinearLayout root with one
 * FrameLayout child, flAdplaceholder. Both inflate overloads end in bind, which looks that child
 * up once and throws if it is absent, so a returned binding always holds a non-null placeholder.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.R;

public final class LayoutNativeControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  private LayoutNativeControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false, so the root is neither given parent LayoutParams nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root rather than the parent. Attaching
    // happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeControlBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flAdplaceholder;
      // A view with this id that is not a FrameLayout fails the cast with ClassCastException
      // instead.
      FrameLayout flAdplaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      // Root must be a LinearLayout or the cast throws.
      return new LayoutNativeControlBinding((LinearLayout) rootView, flAdplaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
