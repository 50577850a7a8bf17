/*
 * Gives the edit screen its views from an already inflated root. bind calls the private
 * constructor, which resolves every id once with findViewById and stores the result in a final
 * public field, so later code reads fields instead of searching the view tree again. A root that
 * lacks an id leaves that field null, and nothing here checks for it.
 */
package com.elrino.fitting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.elrino.fitting.R;

/** Views of vsl_fitting_activity_edit (hand-written in the shape of a generated view binding). */
public final class VslFittingActivityEditBinding implements ViewBinding {
  private final View rootView;
  public final TextView txtTitleFailed;
  /**
   * Typed as the custom tab row, so the cast that findViewById infers runs at bind time. A view of
   * another class under tabCategory throws ClassCastException here, not at first use.
   */
  public final com.elrino.fitting.ui.view.CategoryTabLayout tabCategory;
  public final TextView tvReport;
  /**
   * Fields typed as plain View accept any widget class under their id, so the layout can change
   * that class without this binding changing.
   */
  public final View btnNoStyle;
  public final View btnChangePhoto;
  public final ImageView imgBack;
  public final View btnDownload;
  public final ImageView imgClose;
  public final TextView txtWatermark;
  public final View btnDone;
  public final ImageView imgCompare;
  public final ImageView imgOrigin;
  public final ImageView imgResult;
  public final androidx.recyclerview.widget.RecyclerView rvStyle;
  public final View vLoading;
  public final View ltvLoading;
  public final TextView txtTitleLoading;
  public final TextView txtNoStyle;

  private VslFittingActivityEditBinding(View rootView) {
    this.rootView = rootView;
    this.txtTitleFailed = rootView.findViewById(R.id.txtTitleFailed);
    this.tabCategory = rootView.findViewById(R.id.tabCategory);
    this.tvReport = rootView.findViewById(R.id.tvReport);
    this.btnNoStyle = rootView.findViewById(R.id.btnNoStyle);
    this.btnChangePhoto = rootView.findViewById(R.id.btnChangePhoto);
    this.imgBack = rootView.findViewById(R.id.imgBack);
    this.btnDownload = rootView.findViewById(R.id.btnDownload);
    this.imgClose = rootView.findViewById(R.id.imgClose);
    this.txtWatermark = rootView.findViewById(R.id.txtWatermark);
    this.btnDone = rootView.findViewById(R.id.btnDone);
    this.imgCompare = rootView.findViewById(R.id.imgCompare);
    this.imgOrigin = rootView.findViewById(R.id.imgOrigin);
    this.imgResult = rootView.findViewById(R.id.imgResult);
    this.rvStyle = rootView.findViewById(R.id.rvStyle);
    this.vLoading = rootView.findViewById(R.id.vLoading);
    this.ltvLoading = rootView.findViewById(R.id.ltvLoading);
    this.txtTitleLoading = rootView.findViewById(R.id.txtTitleLoading);
    this.txtNoStyle = rootView.findViewById(R.id.txtNoStyle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslFittingActivityEditBinding bind(@NonNull View rootView) {
    return new VslFittingActivityEditBinding(rootView);
  }
}
