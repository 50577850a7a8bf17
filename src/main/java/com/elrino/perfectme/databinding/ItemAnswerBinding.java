/*
 * Binds a list item layout that has a check box plus title and description texts, giving typed
 * access to each through final fields. inflate builds the row from R.layout.item_answer. bind then
 * looks up the three children in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.perfectme.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAnswerItem;

  @NonNull
  public final AppCompatTextView descriptionAnswerItem;

  @NonNull
  public final AppCompatTextView titleAnswerItem;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAnswerItem, @NonNull AppCompatTextView descriptionAnswerItem,
      @NonNull AppCompatTextView titleAnswerItem) {
    this.rootView = rootView;
    this.checkboxAnswerItem = checkboxAnswerItem;
    this.descriptionAnswerItem = descriptionAnswerItem;
    this.titleAnswerItem = titleAnswerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the row's root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the row is added to parent afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the exception below can name the missing view.
    missingId: {
      id = R.id.checkboxAnswerItem;
      CheckBox checkboxAnswerItem = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxAnswerItem == null) {
        break missingId;
      }

      id = R.id.descriptionAnswerItem;
      AppCompatTextView descriptionAnswerItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionAnswerItem == null) {
        break missingId;
      }

      id = R.id.titleAnswerItem;
      AppCompatTextView titleAnswerItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAnswerItem == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ItemAnswerBinding((ConstraintLayout) rootView, checkboxAnswerItem,
          descriptionAnswerItem, titleAnswerItem);
    }
    // For example, a layout without titleAnswerItem passes the first two checks, then breaks with
    // id set to R.id.titleAnswerItem, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
