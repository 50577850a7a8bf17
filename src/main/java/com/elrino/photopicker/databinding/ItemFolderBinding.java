/*
 * Typed binding for the item_folder row layout. bind looks up the image and two text children by
 * id under the root, and only then casts the root to ConstraintLayout. The inflate overloads
 * produce a detached or attached row and always pass it through bind.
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

public final class ItemFolderBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imgPhoto;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvFolderName;
    @NonNull
    public final TextView tvPhotoCount;

    private ItemFolderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.imgPhoto = appCompatImageView;
        this.tvFolderName = textView;
        this.tvPhotoCount = textView2;
    }

    @NonNull
    public static ItemFolderBinding bind(@NonNull View view) {
        // i follows the current lookup, so a missing child is reported by its own resource name.
        int i = R.id.img_photo;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_photo);
        if (appCompatImageView != null) {
            i = R.id.tv_folder_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_folder_name);
            if (textView != null) {
                i = R.id.tv_photo_count;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_photo_count);
                if (textView2 != null) {
                    // The cast comes after all three lookups, so a wrongly typed root is noticed
                    // only once every child has been found.
                    return new ItemFolderBinding((ConstraintLayout) view, appCompatImageView, textView, textView2);
                }
            }
        }
        // Any null lookup ends here. For example, a missing tv_photo_count leaves i at
        // R.id.tv_photo_count, and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Row inflated unattached. When z is true it is added to viewGroup, which must not be
        // null, before bind runs.
        View inflate = layoutInflater.inflate(R.layout.item_folder, viewGroup, false);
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
