/*
 * Holds direct references to the views of the beauty edit layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the layout and hands its root to bind, which
 * looks up each required child by id in a fixed order and then passes all of them to the private
 * constructor in one call. If any lookup comes back null, bind throws instead of returning, so a
 * binding that is returned always has every field set. The fields are final and public, so callers
 * read the views straight off the binding after creation.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.elrino.beauty_full.R;
import com.elrino.beauty_full.internal.ui.widget.FittingView;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the same
 * ConstraintLayout that was passed to bind.
 */
public final class BeautifyActivityBeautyEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final FittingView imgPreview;

  @NonNull
  public final AppCompatImageView imgReset;

  @NonNull
  public final AppCompatImageView imgSubmit;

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
   * Only stores the references; every argument has already been null-checked by bind, which is its
   * single caller.
   */
  private BeautifyActivityBeautyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBannerAds, @NonNull Group groupLoading,
      @NonNull AppCompatImageView imgBack, @NonNull FittingView imgPreview,
      @NonNull AppCompatImageView imgReset, @NonNull AppCompatImageView imgSubmit,
      @NonNull LottieAnimationView ltvLoading, @NonNull RecyclerView rvRenviLio,
      @NonNull AppCompatTextView txtBeautyGenFalse, @NonNull AppCompatTextView txtLoading,
      @NonNull AppCompatTextView txtTitleFeature, @NonNull AppCompatTextView txtTitleNone,
      @NonNull View vBackground, @NonNull View vDisable, @NonNull View vImage,
      @NonNull View vLoading, @NonNull View vTools) {
    this.rootView = rootView;
    this.flBannerAds = flBannerAds;
    this.groupLoading = groupLoading;
    this.imgBack = imgBack;
    this.imgPreview = imgPreview;
    this.imgReset = imgReset;
    this.imgSubmit = imgSubmit;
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
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyActivityBeautyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that inflate returns the layout's
    // own root rather than the parent; passing parent still lets the root's layout params be built
    // from it. Attaching is then done by hand when asked. With attachToParent true and a null
    // parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.beautify_activity_beauty_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyActivityBeautyEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from this labeled block skips the constructor call and lands on the error path
    // below, carrying in id the first id that was not found; for example, if flBannerAds is found
    // but groupLoading is not, id holds R.id.groupLoading and only that name is reported.
    missingId: {
      id = R.id.flBannerAds;
      // The casts assume the layout declares each view with the matching class; a mismatch raises
      // ClassCastException here, not the missing-view error.
      FrameLayout flBannerAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerAds == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      FittingView imgPreview = (FittingView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgReset;
      AppCompatImageView imgReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.imgSubmit;
      AppCompatImageView imgSubmit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSubmit == null) {
        break missingId;
      }

      id = R.id.ltvLoading;
      LottieAnimationView ltvLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ltvLoading == null) {
        break missingId;
      }

      id = R.id.rvRenviLio;
      RecyclerView rvRenviLio = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRenviLio == null) {
        break missingId;
      }

      id = R.id.txtBeautyGenFalse;
      AppCompatTextView txtBeautyGenFalse = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBeautyGenFalse == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      AppCompatTextView txtLoading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txtTitleFeature;
      AppCompatTextView txtTitleFeature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFeature == null) {
        break missingId;
      }

      id = R.id.txtTitleNone;
      AppCompatTextView txtTitleNone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNone == null) {
        break missingId;
      }

      id = R.id.vBackground;
      // The plain View fields need no cast, so only their presence is checked.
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

      // The root itself is cast to ConstraintLayout, so a root of another type fails here after
      // all children were found.
      return new BeautifyActivityBeautyEditBinding((ConstraintLayout) rootView, flBannerAds,
          groupLoading, imgBack, imgPreview, imgReset, imgSubmit, ltvLoading, rvRenviLio,
          txtBeautyGenFalse, txtLoading, txtTitleFeature, txtTitleNone, vBackground, vDisable,
          vImage, vLoading, vTools);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and would itself throw Resources.NotFoundException if the id had no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
