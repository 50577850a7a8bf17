/*
 * Gives typed access to the views of the view_dialog_exit_2 layout, rooted at a ConstraintLayout.
 * inflate builds the tree and passes it to bind. bind resolves five child ids in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned binding holds all five
 * views. Instances can only come from bind, since the constructor is private.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ads.control.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDialogExit2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final TextView textView2;

  /**
   * Only View is required here, so this lookup has no cast and matches a view of any type.
   */
  @NonNull
  public final View view;

  private ViewDialogExit2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnExit, @NonNull FrameLayout frAds, @NonNull TextView textView2,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.frAds = frAds;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogExit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogExit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root fitting layout parameters while leaving it
    // unattached. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_dialog_exit_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogExit2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is saved before its lookup so the failing one is available after a break. For
      // example, if textView2 is missing, the three views before it are found and view is never
      // looked up.
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView btnExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind throws ClassCastException unless rootView
      // is a ConstraintLayout.
      return new ViewDialogExit2Binding((ConstraintLayout) rootView, btnCancel, btnExit, frAds,
          textView2, view);
    }
    // This is reached only through a break. getResourceName gives the missing id as
    // package:type/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
