/*
 * Exposes the shared saving-image layout, giving callers direct access only to its message view.
 */
package com.elrino.expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elrino.expand.R;

/** Binding of the progress dialog layout (spinner and message). */
public final class VslExpandLayoutDialogSavingImageBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView txtContent;

  private VslExpandLayoutDialogSavingImageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Other views in the layout are reached through the root.
    this.txtContent = rootView.findViewById(R.id.txtContent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslExpandLayoutDialogSavingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; EraseSaveDialog hands the root to setContentView.
    return new VslExpandLayoutDialogSavingImageBinding(inflater.inflate(R.layout.vsl_tools_layout_dialog_saving_image, null, false));
  }
}
