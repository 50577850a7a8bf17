/*
 * Wraps an already-inflated panel that is included in the expand screen. It has only bind, which
 * the expand preview binding calls on slot 8, so the panel must already be part of a view
 * hierarchy. The constructor looks up its four views once by id.
 */
package com.elrino.expand.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrino.expand.R;

/** Binding of the included ratio/prompt/generate panel of the expand screen. */
public final class VslExpandLayoutPhotoExpandedPreviewRatioBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView imgAdIcon;
  @NonNull public final RecyclerView rvRatio;
  @NonNull public final TextView txtPrompt;
  @NonNull public final View viewBackground;

  /**
   * Lookups search only the given root's subtree.
   */
  private VslExpandLayoutPhotoExpandedPreviewRatioBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.imgAdIcon = rootView.findViewById(R.id.imgAdIcon);
    this.rvRatio = rootView.findViewById(R.id.rvRatio);
    this.txtPrompt = rootView.findViewById(R.id.txtPrompt);
    this.viewBackground = rootView.findViewById(R.id.viewBackground);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslExpandLayoutPhotoExpandedPreviewRatioBinding bind(@NonNull View rootView) {
    // Does no inflating; it wraps the view it is given.
    return new VslExpandLayoutPhotoExpandedPreviewRatioBinding(rootView);
  }
}
