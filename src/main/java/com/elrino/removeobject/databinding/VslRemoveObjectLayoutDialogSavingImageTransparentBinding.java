/*
 * Wraps the transparent variant of the saving-image dialog. It has the same two views as the plain
 * variant but inflates its own layout resource. The constructor is private, so inflate is the only
 * entry point. It inflates with a null parent and attachment off, which returns the layout's root
 * for the caller to place.
 */
package com.elrino.removeobject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.removeobject.R;

/** Binding of a progress dialog layout: animation and message. */
public final class VslRemoveObjectLayoutDialogSavingImageTransparentBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final LottieAnimationView lottieView;
  @NonNull public final TextView txtContent;

  private VslRemoveObjectLayoutDialogSavingImageTransparentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.lottieView = rootView.findViewById(R.id.lottieView);
    this.txtContent = rootView.findViewById(R.id.txtContent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslRemoveObjectLayoutDialogSavingImageTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return new VslRemoveObjectLayoutDialogSavingImageTransparentBinding(inflater.inflate(R.layout.vsl_remove_object_layout_dialog_saving_image_transparent, null, false));
  }
}
