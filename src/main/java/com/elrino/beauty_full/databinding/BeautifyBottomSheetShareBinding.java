/*
 * Binds the views of the share bottom sheet layout: a preview image, a home button, five share
 * icons, an edit-more button and two text views under a ConstraintLayout root. inflate creates the
 * layout and passes the root to bind, which finds the ten children by id one after another and
 * only builds the binding once all of them exist. The first absent id stops the lookups and
 * becomes part of the exception message, so later views are never searched for.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.beauty_full.R;
import com.elrino.beauty_full.common.beautify.template2.ui.widget.VslBeautyFullCustomRoundedImageView;

/**
 * Constructed only through bind; callers get views from the public fields and the root from
 * getRoot.
 */
public final class BeautifyBottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final VslBeautyFullCustomRoundedImageView imgPreview;

  @NonNull
  public final ImageView imgShareFacebook;

  @NonNull
  public final ImageView imgShareInstagram;

  @NonNull
  public final ImageView imgShareMessage;

  @NonNull
  public final ImageView imgShareMore;

  @NonNull
  public final ImageView imgShareTiktok;

  @NonNull
  public final AppCompatButton txtEditMore;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives views already confirmed non-null by bind and stores them unchanged.
   */
  private BeautifyBottomSheetShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHome, @NonNull VslBeautyFullCustomRoundedImageView imgPreview,
      @NonNull ImageView imgShareFacebook, @NonNull ImageView imgShareInstagram,
      @NonNull ImageView imgShareMessage, @NonNull ImageView imgShareMore,
      @NonNull ImageView imgShareTiktok, @NonNull AppCompatButton txtEditMore,
      @NonNull TextView txtTag, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgHome = imgHome;
    this.imgPreview = imgPreview;
    this.imgShareFacebook = imgShareFacebook;
    this.imgShareInstagram = imgShareInstagram;
    this.imgShareMessage = imgShareMessage;
    this.imgShareMore = imgShareMore;
    this.imgShareTiktok = imgShareTiktok;
    this.txtEditMore = txtEditMore;
    this.txtTag = txtTag;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view equal to the layout
    // root in both cases; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.beautify_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this block jumps past the return to the throw, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.imgHome;
      ImageView imgHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      // The preview uses a custom rounded image view class; the cast requires the layout to
      // declare that exact class or a subclass.
      VslBeautyFullCustomRoundedImageView imgPreview = (VslBeautyFullCustomRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgShareFacebook;
      ImageView imgShareFacebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShareFacebook == null) {
        break missingId;
      }

      id = R.id.imgShareInstagram;
      ImageView imgShareInstagram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShareInstagram == null) {
        break missingId;
      }

      id = R.id.imgShareMessage;
      ImageView imgShareMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShareMessage == null) {
        break missingId;
      }

      id = R.id.imgShareMore;
      ImageView imgShareMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.imgShareTiktok;
      ImageView imgShareTiktok = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShareTiktok == null) {
        break missingId;
      }

      id = R.id.txtEditMore;
      AppCompatButton txtEditMore = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (txtEditMore == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast to ConstraintLayout must also
      // hold.
      return new BeautifyBottomSheetShareBinding((ConstraintLayout) rootView, imgHome, imgPreview,
          imgShareFacebook, imgShareInstagram, imgShareMessage, imgShareMore, imgShareTiktok,
          txtEditMore, txtTag, txtTitle);
    }
    // Builds the message from the resource name of the failing id, so a missing txtTag view yields
    // a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
