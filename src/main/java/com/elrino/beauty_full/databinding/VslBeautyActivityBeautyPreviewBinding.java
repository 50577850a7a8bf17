/*
 * Binds the beauty preview screen, a ConstraintLayout holding ten child views: images, a tools
 * RecyclerView, a text view, a banner container and two plain views. inflate builds the root
 * unattached and passes it to bind, which looks up the children in a fixed order and throws naming
 * the first one absent, so a returned binding never holds a null field.
 */
package com.elrino.beauty_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.beauty_full.R;

public final class VslBeautyActivityBeautyPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSave;

  /**
   * Here the banner container is a child found by id, unlike the banner binding where it is the
   * root.
   */
  @NonNull
  public final FrameLayout flBannerAds;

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
   * Private: instances come only from bind, which has already checked every argument.
   */
  private VslBeautyActivityBeautyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSave, @NonNull FrameLayout flBannerAds,
      @NonNull AppCompatImageView imgCompareOrigin, @NonNull AppCompatImageView imgHome,
      @NonNull ImageView imgPreview, @NonNull ImageView imgPreviewOrigin,
      @NonNull RecyclerView rvTools, @NonNull TextView txtShare, @NonNull View vBackground,
      @NonNull View vTools) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flBannerAds = flBannerAds;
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
    return rootView;
  }

  @NonNull
  public static VslBeautyActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout parameters unresolved until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VslBeautyActivityBeautyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards with addView keeps root as the inflated layout; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vsl_beauty_activity_beauty_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VslBeautyActivityBeautyPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out with id still naming that view, so later lookups are skipped.
    missingId: {
      id = R.id.btnSave;
      AppCompatImageView btnSave = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.flBannerAds;
      FrameLayout flBannerAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerAds == null) {
        break missingId;
      }

      id = R.id.imgCompareOrigin;
      AppCompatImageView imgCompareOrigin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCompareOrigin == null) {
        break missingId;
      }

      id = R.id.imgHome;
      AppCompatImageView imgHome = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgPreviewOrigin;
      ImageView imgPreviewOrigin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewOrigin == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.vBackground;
      // vBackground and vTools are taken as plain Views without a cast, so any widget type in the
      // layout satisfies them.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vTools;
      View vTools = ViewBindings.findChildViewById(rootView, id);
      if (vTools == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new VslBeautyActivityBeautyPreviewBinding((ConstraintLayout) rootView, btnSave,
          flBannerAds, imgCompareOrigin, imgHome, imgPreview, imgPreviewOrigin, rvTools, txtShare,
          vBackground, vTools);
    }
    // Example: with rvTools missing, btnSave through imgPreviewOrigin were found, id is
    // R.id.rvTools, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
