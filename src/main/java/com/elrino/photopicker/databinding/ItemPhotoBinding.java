/*
 * Typed binding for the item_photo row layout. bind fetches the image, two plain views and a text
 * view by id, then casts the root to ConstraintLayout and builds the holder. It throws naming the
 * first id it cannot find. Both inflate overloads end in bind.
 */
package com.elrino.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.photopicker.R;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imgPhoto;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Held as a plain View, so the layout may use any widget type under this id.
     */
    @NonNull
    public final View rbSelect;
    @NonNull
    public final TextView tvSample;
    @NonNull
    public final View viewSelected;

    private ItemPhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull View view, @NonNull TextView textView, @NonNull View view2) {
        this.rootView = constraintLayout;
        this.imgPhoto = appCompatImageView;
        this.rbSelect = view;
        this.tvSample = textView;
        this.viewSelected = view2;
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View view) {
        // i changes before each lookup so the exception can name whichever id is missing.
        int i = R.id.img_photo;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_photo);
        if (appCompatImageView != null) {
            i = R.id.rb_select;
            // Fetched without a cast, matching the plain View type of rbSelect.
            View selectView = ViewBindings.findChildViewById(view, R.id.rb_select);
            if (selectView != null) {
                i = R.id.tv_sample;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sample);
                if (textView != null) {
                    i = R.id.view_selected;
                    View selectedView = ViewBindings.findChildViewById(view, R.id.view_selected);
                    if (selectedView != null) {
                        // The root is cast to ConstraintLayout only here, once every child is
                        // present.
                        return new ItemPhotoBinding((ConstraintLayout) view, appCompatImageView, selectView, textView, selectedView);
                    }
                }
            }
        }
        // Only reached on a null lookup. For example, if view_selected is absent, i still holds
        // R.id.view_selected when the error is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching. If z is true it is added to viewGroup, which must then be
        // non-null, and bind runs either way.
        View inflate = layoutInflater.inflate(R.layout.item_photo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
