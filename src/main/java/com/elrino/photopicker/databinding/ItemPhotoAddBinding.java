/*
 * Typed binding for the item_photo_add layout, a card whose root is a CardView. bind finds four
 * children by id in order, casts the root last, and throws naming the first missing id. The
 * inflate overloads create the view detached or attached and then go through bind, so every
 * instance exposes non-null fields.
 */
package com.elrino.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.photopicker.R;

public final class ItemPhotoAddBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clPickPhoto;
    @NonNull
    public final AppCompatImageView imgAddPhoto;
    /**
     * The view passed to bind, cast to CardView; getRoot returns it.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvAddPhoto;
    /**
     * Kept as a plain View because only its identity is needed, so the layout may use any view
     * type for it.
     */
    @NonNull
    public final View vContent;

    private ItemPhotoAddBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull View view) {
        this.rootView = cardView;
        this.clPickPhoto = constraintLayout;
        this.imgAddPhoto = appCompatImageView;
        this.tvAddPhoto = textView;
        this.vContent = view;
    }

    @NonNull
    public static ItemPhotoAddBinding bind(@NonNull View view) {
        // i always tracks the id being looked up, so the error below can name the exact missing
        // child.
        int i = R.id.cl_pick_photo;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_pick_photo);
        if (constraintLayout != null) {
            i = R.id.img_add_photo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_add_photo);
            if (appCompatImageView != null) {
                i = R.id.tv_add_photo;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_add_photo);
                if (textView != null) {
                    i = R.id.v_content;
                    // No cast is applied, so any view type under this id is accepted.
                    View contentView = ViewBindings.findChildViewById(view, R.id.v_content);
                    if (contentView != null) {
                        // The CardView cast happens only after all four children are found.
                        return new ItemPhotoAddBinding((CardView) view, constraintLayout, appCompatImageView, textView, contentView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, finding cl_pick_photo but not
        // img_add_photo reports img_add_photo by name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPhotoAddBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPhotoAddBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is always inflated with attach set to false. A true z attaches it afterwards,
        // which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_photo_add, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
