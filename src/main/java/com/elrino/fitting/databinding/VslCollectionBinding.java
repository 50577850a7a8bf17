/*
 * Binds an already inflated collection screen root. bind runs the constructor, which looks up the
 * close view and the style grid once and keeps them in public fields. Nothing is inflated here,
 * and a root without either id leaves that field null.
 */
package com.elrino.fitting.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrino.fitting.R;

/** Views of vsl_fitting_activity_collection (hand-written in the shape of a generated view binding). */
public final class VslCollectionBinding implements ViewBinding {
  private final View rootView;
  public final View btnClose;
  public final RecyclerView rvCollection;

  private VslCollectionBinding(View rootView) {
    this.rootView = rootView;
    this.btnClose = rootView.findViewById(R.id.btnClose);
    this.rvCollection = rootView.findViewById(R.id.rvCollection);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslCollectionBinding bind(@NonNull View rootView) {
    return new VslCollectionBinding(rootView);
  }
}
