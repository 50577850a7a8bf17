/*
 * Wraps an already inflated generation screen root and looks up its one text view once, in the
 * constructor. Callers reach it only through bind, which never inflates. If the root lacks
 * txtGenerating, findViewById leaves the field null.
 */
package com.elrino.fitting.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.elrino.fitting.R;

/** Views of vsl_fitting_activity_generation (hand-written in the shape of a generated view binding). */
public final class ActivityGenerationBinding implements ViewBinding {
  private final View rootView;
  public final TextView txtGenerating;

  private ActivityGenerationBinding(View rootView) {
    this.rootView = rootView;
    this.txtGenerating = rootView.findViewById(R.id.txtGenerating);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerationBinding bind(@NonNull View rootView) {
    return new ActivityGenerationBinding(rootView);
  }
}
