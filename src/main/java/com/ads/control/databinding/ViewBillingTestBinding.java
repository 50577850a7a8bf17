/*
 * Gives typed access to the views of the view_billing_test layout: a ConstraintLayout root holding
 * seven TextViews. inflate builds the tree and passes it to bind. bind finds each TextView by id
 * in a fixed order, and the first id that is not found ends binding with a NullPointerException
 * naming it. A finished binding therefore holds all seven views, and bind is the only way to
 * create one because the constructor is private.
 */
package com.ads.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ads.control.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBillingTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtCancelPurchase;

  @NonNull
  public final TextView txtContinuePurchase;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private ViewBillingTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView4,
      @NonNull TextView txtCancelPurchase, @NonNull TextView txtContinuePurchase,
      @NonNull TextView txtDescription, @NonNull TextView txtId, @NonNull TextView txtPrice,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.textView4 = textView4;
    this.txtCancelPurchase = txtCancelPurchase;
    this.txtContinuePurchase = txtContinuePurchase;
    this.txtDescription = txtDescription;
    this.txtId = txtId;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root suitable layout parameters without attaching it.
    // A null parent with attachToParent false returns a detached view, while attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_billing_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillingTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Recording id before each lookup keeps the failing id for the message. With txtPrice
      // missing, for example, the five views before it are found, the break fires at txtPrice, and
      // txtTitle is never searched.
      id = R.id.textView4;
      // The cast to TextView also accepts subclasses such as Button. A view of an unrelated type
      // under this id throws ClassCastException.
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtCancelPurchase;
      TextView txtCancelPurchase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCancelPurchase == null) {
        break missingId;
      }

      id = R.id.txtContinuePurchase;
      TextView txtContinuePurchase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContinuePurchase == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so bind requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ViewBillingTestBinding((ConstraintLayout) rootView, textView4, txtCancelPurchase,
          txtContinuePurchase, txtDescription, txtId, txtPrice, txtTitle);
    }
    // This is reached only through a break. The message ends with the id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
