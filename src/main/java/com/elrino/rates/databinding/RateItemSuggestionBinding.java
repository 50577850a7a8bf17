/*
 * Binds rate_item_suggestion, whose root is a single AppCompatTextView. The root doubles as the
 * only bound view, and bind has no IDs to check.
 */
package com.elrino.rates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.rates.R;

import androidx.viewbinding.ViewBinding;

public final class RateItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final AppCompatTextView tvSuggestion;

  private RateItemSuggestionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSuggestion) {
    this.rootView = rootView;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateItemSuggestionBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null argument is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException at this cast.
    AppCompatTextView tvSuggestion = (AppCompatTextView) rootView;

    return new RateItemSuggestionBinding((AppCompatTextView) rootView, tvSuggestion);
  }
}
