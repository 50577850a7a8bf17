/*
 * Wraps the already-inflated edit-clothes layout so its views can be reached as fields instead of
 * repeated findViewById calls. bind passes the root to the private constructor, which casts it to
 * ConstraintLayout and looks up every child once by id. If the layout root is not a
 * ConstraintLayout, the cast throws ClassCastException. An id missing from the layout leaves its
 * field null, because findViewById returns null for it.
 */
package com.elrino.vslclothes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.elrino.vslclothes.R;

/** Views of activity_edit_clothes (hand-written in the shape of a generated view binding). */
public final class ActivityEditClothesBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView imgBack, imgNext, imgNone, imgPreview, imgOrigin, imgCompare, imgReport;
  public final TextView txtTitleNone, txtTitleLoading, txtTitleFailed;
  public final LottieAnimationView ltvLoading;
  public final View vLoading;
  public final RecyclerView rvToolsTitle, rvStyleTools;

  private ActivityEditClothesBinding(View root) {
    // The cast is the only check on the root's type, and getRoot relies on it to return a
    // ConstraintLayout without casting again.
    rootView = (ConstraintLayout) root;
    imgBack = root.findViewById(R.id.imgBack);
    imgNext = root.findViewById(R.id.imgNext);
    imgNone = root.findViewById(R.id.imgNone);
    imgPreview = root.findViewById(R.id.imgPreview);
    imgOrigin = root.findViewById(R.id.imgOrigin);
    imgCompare = root.findViewById(R.id.imgCompare);
    imgReport = root.findViewById(R.id.imgReport);
    txtTitleNone = root.findViewById(R.id.txtTitleNone);
    txtTitleLoading = root.findViewById(R.id.txtTitleLoading);
    txtTitleFailed = root.findViewById(R.id.txtTitleFailed);
    ltvLoading = root.findViewById(R.id.ltvLoading);
    vLoading = root.findViewById(R.id.vLoading);
    rvToolsTitle = root.findViewById(R.id.rvToolsTitle);
    rvStyleTools = root.findViewById(R.id.rvStyleTools);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClothesBinding bind(@NonNull View rootView) {
    // Does no inflating: the caller must pass a view that was already inflated from the matching
    // layout.
    return new ActivityEditClothesBinding(rootView);
  }
}
