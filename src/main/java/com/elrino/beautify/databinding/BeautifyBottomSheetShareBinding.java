/*
 * Holds typed references to the beautify_bottom_sheet_share layout: a ConstraintLayout root with
 * ten children. The children are a preview image of the custom BeautifyCustomRoundedImageView
 * class, five share icons, a home icon, an edit button and two text views. inflate builds the tree
 * and passes it to bind, which resolves every child by resource ID in field order. The constructor
 * runs only when all ten are found, so a binding from bind never holds a missing view; the first
 * absent one raises a NullPointerException naming its ID.
 */
package com.elrino.beautify.databinding;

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

import com.elrino.beautify.R;
import com.elrino.beautify.template2.ui.widget.BeautifyCustomRoundedImageView;

public final class BeautifyBottomSheetShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final BeautifyCustomRoundedImageView imgPreview;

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
   * Stores the views without checks. Several adjacent parameters are ImageViews, so bind must pass
   * them in exactly this order; a swap would still compile but wire the wrong icon.
   */
  public BeautifyBottomSheetShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHome, @NonNull BeautifyCustomRoundedImageView imgPreview,
      @NonNull ImageView imgShareFacebook, @NonNull ImageView imgShareInstagram,
      @NonNull ImageView imgShareMessage, @NonNull ImageView imgShareMore,
      @NonNull ImageView imgShareTiktok, @NonNull AppCompatButton txtEditMore,
      @NonNull TextView txtTag, @NonNull TextView txtTitle) {
    this.rootLayout = rootView;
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
    return rootLayout;
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root and must place it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView call below does that when requested. A
    // null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.beautify_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyBottomSheetShareBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the first child that was not found.
    // With imgShareMore and txtTag both absent, the message names imgShareMore, since its check
    // comes first.
    missingId: {
      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      // The found view is cast to the custom class. A plain ImageView with this ID would fail with
      // a ClassCastException rather than the missing-ID error.
      BeautifyCustomRoundedImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgShareFacebook;
      ImageView imgShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgShareFacebook == null) {
        break missingId;
      }

      id = R.id.imgShareInstagram;
      ImageView imgShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgShareInstagram == null) {
        break missingId;
      }

      id = R.id.imgShareMessage;
      ImageView imgShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMessage == null) {
        break missingId;
      }

      id = R.id.imgShareMore;
      ImageView imgShareMore = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.imgShareTiktok;
      ImageView imgShareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (imgShareTiktok == null) {
        break missingId;
      }

      id = R.id.txtEditMore;
      AppCompatButton txtEditMore = ViewBindings.findChildViewById(rootView, id);
      if (txtEditMore == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new BeautifyBottomSheetShareBinding((ConstraintLayout) rootView, imgHome, imgPreview,
          imgShareFacebook, imgShareInstagram, imgShareMessage, imgShareMore, imgShareTiktok,
          txtEditMore, txtTag, txtTitle);
    }
    // Reached only through a break; getResourceName converts the ID left in id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
