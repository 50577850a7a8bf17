/*
 * Holds typed references to twelve children of the tree inflated from
 * R.layout.dialog_rating_script: two AppCompatButtons, seven ImageViews and three TextViews, under
 * a LinearLayout root. Both inflate overloads end in bind, and bind can also be called on an
 * existing tree. bind resolves every child once, so a layout missing any expected id fails when
 * the binding is created rather than when a field is first read.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.R;

public final class DialogRatingScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final ImageView imgDirection;

  @NonNull
  public final ImageView imgEmotion;

  @NonNull
  public final ImageView imgStarFive;

  @NonNull
  public final ImageView imgStarFour;

  @NonNull
  public final ImageView imgStarOne;

  @NonNull
  public final ImageView imgStarThree;

  @NonNull
  public final ImageView imgStarTwo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogRatingScriptBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRate,
      @NonNull ImageView imgDirection, @NonNull ImageView imgEmotion,
      @NonNull ImageView imgStarFive, @NonNull ImageView imgStarFour,
      @NonNull ImageView imgStarOne, @NonNull ImageView imgStarThree,
      @NonNull ImageView imgStarTwo, @NonNull TextView textView5, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRate = btnRate;
    this.imgDirection = imgDirection;
    this.imgEmotion = imgEmotion;
    this.imgStarFive = imgStarFive;
    this.imgStarFour = imgStarFour;
    this.imgStarOne = imgStarOne;
    this.imgStarThree = imgStarThree;
    this.imgStarTwo = imgStarTwo;
    this.textView5 = textView5;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root gets no LayoutParams from its XML layout_ attributes
   * and is not attached.
   */
  @NonNull
  public static DialogRatingScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and the inflater
    // then returns the inflated root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_rating_script, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingScriptBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the error path
    // with id still set to the lookup that failed.
    missingId: {
      // Order matters for reporting: with btnRate and txtTitle both absent, the block exits at
      // btnRate and only that name is reported.
      id = R.id.btnCancel;
      // findChildViewById searches below rootView. A view with this id but another class fails the
      // cast with ClassCastException instead of the missing-view error.
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.imgDirection;
      ImageView imgDirection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.imgEmotion;
      ImageView imgEmotion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmotion == null) {
        break missingId;
      }

      id = R.id.imgStarFive;
      ImageView imgStarFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStarFive == null) {
        break missingId;
      }

      id = R.id.imgStarFour;
      ImageView imgStarFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStarFour == null) {
        break missingId;
      }

      id = R.id.imgStarOne;
      ImageView imgStarOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStarOne == null) {
        break missingId;
      }

      id = R.id.imgStarThree;
      ImageView imgStarThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStarThree == null) {
        break missingId;
      }

      id = R.id.imgStarTwo;
      ImageView imgStarTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStarTwo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; throws ClassCastException if the top view
      // is not a LinearLayout.
      return new DialogRatingScriptBinding((LinearLayout) rootView, btnCancel, btnRate, imgDirection,
          imgEmotion, imgStarFive, imgStarFour, imgStarOne, imgStarThree, imgStarTwo, textView5,
          txtMessage, txtTitle);
    }
    // Yields the package:type/entry form of the id; an id unknown to these resources would raise
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
