/*
 * Holds typed references to the beautify_activity_beauty_edit layout: a ConstraintLayout root plus
 * nineteen children. These include a Group, a Lottie animation view, a RecyclerView, and several
 * image, text and plain views. inflate builds the view tree and hands it to bind, which resolves
 * every child by resource ID in field order. The constructor runs only once all nineteen are
 * found; the first absent child ends the lookup with a NullPointerException naming its ID, so no
 * binding is returned with a gap. getRoot returns the root that bind received.
 */
package com.elrino.beautify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beautify.R;

public final class BeautifyActivityBeautyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up by ID like the other children, although a Group is a ConstraintLayout helper that
   * refers to other views rather than containing them.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final AppCompatImageView imgPreviewOriginal;

  @NonNull
  public final AppCompatImageView imgReset;

  @NonNull
  public final AppCompatImageView imgSubmit;

  @NonNull
  public final ImageView ivCompareOrigin;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LottieAnimationView ltvLoading;

  @NonNull
  public final RecyclerView rvRenviLio;

  @NonNull
  public final AppCompatTextView txtBeautyGenFalse;

  @NonNull
  public final AppCompatTextView txtLoading;

  @NonNull
  public final AppCompatTextView txtTitleFeature;

  @NonNull
  public final AppCompatTextView txtTitleNone;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDisable;

  @NonNull
  public final View vImage;

  @NonNull
  public final View vLoading;

  @NonNull
  public final View vTools;

  /**
   * Assigns the twenty views in parameter order and performs no checks. The argument order in bind
   * must match this parameter list exactly: many neighbouring parameters share a type, so a
   * swapped pair would still compile but bind the wrong view.
   */
  public BeautifyActivityBeautyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLoading, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPreview, @NonNull AppCompatImageView imgPreviewOriginal,
      @NonNull AppCompatImageView imgReset, @NonNull AppCompatImageView imgSubmit,
      @NonNull ImageView ivCompareOrigin, @NonNull ImageView ivReport,
      @NonNull LottieAnimationView ltvLoading, @NonNull RecyclerView rvRenviLio,
      @NonNull AppCompatTextView txtBeautyGenFalse, @NonNull AppCompatTextView txtLoading,
      @NonNull AppCompatTextView txtTitleFeature, @NonNull AppCompatTextView txtTitleNone,
      @NonNull View vBackground, @NonNull View vDisable, @NonNull View vImage,
      @NonNull View vLoading, @NonNull View vTools) {
    this.rootLayout = rootView;
    this.groupLoading = groupLoading;
    this.imgBack = imgBack;
    this.imgPreview = imgPreview;
    this.imgPreviewOriginal = imgPreviewOriginal;
    this.imgReset = imgReset;
    this.imgSubmit = imgSubmit;
    this.ivCompareOrigin = ivCompareOrigin;
    this.ivReport = ivReport;
    this.ltvLoading = ltvLoading;
    this.rvRenviLio = rvRenviLio;
    this.txtBeautyGenFalse = txtBeautyGenFalse;
    this.txtLoading = txtLoading;
    this.txtTitleFeature = txtTitleFeature;
    this.txtTitleNone = txtTitleNone;
    this.vBackground = vBackground;
    this.vDisable = vDisable;
    this.vImage = vImage;
    this.vLoading = vLoading;
    this.vTools = vTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is detached, and the caller must
    // add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView call below does it instead. That means parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.beautify_activity_beauty_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyActivityBeautyEditBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that, after a break, it names the first child that
    // failed. For example, if vLoading is the only missing view, the eighteen lookups before it
    // succeed and id holds R.id.vLoading at the break. vTools is then never looked up.
    missingId: {
      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgPreviewOriginal;
      AppCompatImageView imgPreviewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewOriginal == null) {
        break missingId;
      }

      id = R.id.imgReset;
      AppCompatImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.imgSubmit;
      AppCompatImageView imgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmit == null) {
        break missingId;
      }

      id = R.id.ivCompareOrigin;
      ImageView ivCompareOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareOrigin == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ltvLoading;
      // findChildViewById returns the found view cast to this variable's type. A view with this ID
      // but of another class fails with a ClassCastException here, not with the missing-ID error
      // below.
      LottieAnimationView ltvLoading = ViewBindings.findChildViewById(rootView, id);
      if (ltvLoading == null) {
        break missingId;
      }

      id = R.id.rvRenviLio;
      RecyclerView rvRenviLio = ViewBindings.findChildViewById(rootView, id);
      if (rvRenviLio == null) {
        break missingId;
      }

      id = R.id.txtBeautyGenFalse;
      AppCompatTextView txtBeautyGenFalse = ViewBindings.findChildViewById(rootView, id);
      if (txtBeautyGenFalse == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      AppCompatTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txtTitleFeature;
      AppCompatTextView txtTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFeature == null) {
        break missingId;
      }

      id = R.id.txtTitleNone;
      AppCompatTextView txtTitleNone = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNone == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vDisable;
      View vDisable = ViewBindings.findChildViewById(rootView, id);
      if (vDisable == null) {
        break missingId;
      }

      id = R.id.vImage;
      View vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.vLoading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vTools;
      View vTools = ViewBindings.findChildViewById(rootView, id);
      if (vTools == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new BeautifyActivityBeautyEditBinding((ConstraintLayout) rootView, groupLoading,
          imgBack, imgPreview, imgPreviewOriginal, imgReset, imgSubmit, ivCompareOrigin, ivReport,
          ltvLoading, rvRenviLio, txtBeautyGenFalse, txtLoading, txtTitleFeature, txtTitleNone,
          vBackground, vDisable, vImage, vLoading, vTools);
    }
    // Reached only through a break. The numeric ID left in id is turned into its resource name so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
