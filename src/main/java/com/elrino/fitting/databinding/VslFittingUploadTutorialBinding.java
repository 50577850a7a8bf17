/*
 * Binds an already inflated upload tutorial root under field names that differ from their ids:
 * closeButton comes from ivBack, uploadButton from ctlTryNowButton and recyclerView from
 * rvTutorial. Each lookup happens once, in the constructor that bind calls, and a missing id
 * leaves its field null.
 */
package com.elrino.fitting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrino.fitting.R;

/** Views of vsl_fitting_upload_tutorial_activity (hand-written in the shape of a generated view binding). */
public final class VslFittingUploadTutorialBinding implements ViewBinding {
  private final View rootView;
  public final View closeButton;
  public final View uploadButton;
  public final RecyclerView recyclerView;

  private VslFittingUploadTutorialBinding(View rootView) {
    this.rootView = rootView;
    this.closeButton = rootView.findViewById(R.id.ivBack);
    this.uploadButton = rootView.findViewById(R.id.ctlTryNowButton);
    this.recyclerView = rootView.findViewById(R.id.rvTutorial);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslFittingUploadTutorialBinding bind(@NonNull View rootView) {
    return new VslFittingUploadTutorialBinding(rootView);
  }
}
