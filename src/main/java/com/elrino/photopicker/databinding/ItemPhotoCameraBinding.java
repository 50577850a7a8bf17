/*
 * Typed binding for the item_photo_camera card layout, with a CardView root. bind looks up four
 * children by id in order and reports the first missing one by resource name. Only when all four
 * are found does it cast the root and build the holder. The inflate overloads inflate detached,
 * optionally attach, and always bind.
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

public final class ItemPhotoCameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clPickPhoto;
    @NonNull
    public final AppCompatImageView imgCamera;
    /**
     * The view given to bind, cast to CardView; getRoot returns it.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvCamera;
    /**
     * Typed only as View, so the layout is free to use any view type for this id.
     */
    @NonNull
    public final View vContent;

    private ItemPhotoCameraBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull View view) {
        this.rootView = cardView;
        this.clPickPhoto = constraintLayout;
        this.imgCamera = appCompatImageView;
        this.tvCamera = textView;
        this.vContent = view;
    }

    @NonNull
    public static ItemPhotoCameraBinding bind(@NonNull View view) {
        // i is updated before each lookup, so a failure names the view that was actually missing.
        int i = R.id.cl_pick_photo;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_pick_photo);
        if (constraintLayout != null) {
            i = R.id.img_camera;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_camera);
            if (appCompatImageView != null) {
                i = R.id.tv_camera;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_camera);
                if (textView != null) {
                    i = R.id.v_content;
                    // Fetched without a cast, matching the View field it fills.
                    View contentView = ViewBindings.findChildViewById(view, R.id.v_content);
                    if (contentView != null) {
                        // The root cast to CardView comes after all lookups succeed.
                        return new ItemPhotoCameraBinding((CardView) view, constraintLayout, appCompatImageView, textView, contentView);
                    }
                }
            }
        }
        // Reached only on a null lookup. For example, finding cl_pick_photo and img_camera but not
        // tv_camera reports tv_camera.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPhotoCameraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPhotoCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated with attach set to false. When z is true the view is added to viewGroup,
        // which must not be null.
        View inflate = layoutInflater.inflate(R.layout.item_photo_camera, viewGroup, false);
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
