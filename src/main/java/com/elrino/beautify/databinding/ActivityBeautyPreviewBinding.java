/*
 * Holds typed references to the views of the activity_beauty_preview layout: a ConstraintLayout
 * root plus nine children. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up every child by resource ID and calls the constructor only after all nine are
 * found, so a binding made that way never holds a missing view. The first absent child stops
 * construction with a NullPointerException naming its ID. getRoot returns the same root object
 * that bind received.
 */
package com.elrino.beautify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.beautify.R;

public final class ActivityBeautyPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final AppCompatImageView imgCompareOrigin;

  @NonNull
  public final AppCompatImageView imgHome;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgPreviewOrigin;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vTools;

  /**
   * Assigns the views as given, with no checks. bind is the only path here that verifies they
   * exist, so code calling this constructor directly must supply non-null views itself.
   */
  public ActivityBeautyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSave, @NonNull AppCompatImageView imgCompareOrigin,
      @NonNull AppCompatImageView imgHome, @NonNull ImageView imgPreview,
      @NonNull ImageView imgPreviewOrigin, @NonNull RecyclerView rvTools,
      @NonNull TextView txtShare, @NonNull View vBackground, @NonNull View vTools) {
    this.rootLayout = rootView;
    this.btnSave = btnSave;
    this.imgCompareOrigin = imgCompareOrigin;
    this.imgHome = imgHome;
    this.imgPreview = imgPreview;
    this.imgPreviewOrigin = imgPreviewOrigin;
    this.rvTools = rvTools;
    this.txtShare = txtShare;
    this.vBackground = vBackground;
    this.vTools = vTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: with no parent and attachToParent false, the root is added nowhere
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by the addView call below.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_beauty_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first
    // child that was not found. Lookups follow field order: if imgHome and txtShare were both
    // missing, the message would name imgHome, because its check runs first and the rest are
    // skipped.
    missingId: {
      id = R.id.btnSave;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgCompareOrigin;
      AppCompatImageView imgCompareOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgCompareOrigin == null) {
        break missingId;
      }

      id = R.id.imgHome;
      AppCompatImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgPreviewOrigin;
      ImageView imgPreviewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewOrigin == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vTools;
      View vTools = ViewBindings.findChildViewById(rootView, id);
      if (vTools == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityBeautyPreviewBinding((ConstraintLayout) rootView, btnSave,
          imgCompareOrigin, imgHome, imgPreview, imgPreviewOrigin, rvTools, txtShare, vBackground,
          vTools);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
