/*
 * Typed binding for the fragment_pick_photo layout, whose root is a ConstraintLayout. bind casts
 * the root first, then looks up nine children by id in a fixed order. It stops at the first one
 * missing and reports it by resource name; otherwise it builds the binding with every field set.
 * The inflate overloads end in bind, and getRoot hands back the root view for use as the screen's
 * content.
 */
package com.elrino.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.photopicker.R;

public final class FragmentPickPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clPickPhoto;
    @NonNull
    public final ConstraintLayout ctlNavigation;
    @NonNull
    public final FrameLayout flNativeAd;
    @NonNull
    public final AppCompatImageView imgArrow;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView rcvListFolder;
    @NonNull
    public final RecyclerView rcvListPhoto;
    @NonNull
    public final LinearLayout rlChangeFolder;
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvFolderName;
    @NonNull
    public final TextView txtNext;

    /**
     * Private: bind supplies the root twice, as rootView and as clPickPhoto, followed by the nine
     * looked-up children.
     */
    private FragmentPickPhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.clPickPhoto = constraintLayout2;
        this.ctlNavigation = constraintLayout3;
        this.flNativeAd = frameLayout;
        this.imgArrow = appCompatImageView;
        this.imgClose = imageView;
        this.rcvListFolder = recyclerView;
        this.rcvListPhoto = recyclerView2;
        this.rlChangeFolder = linearLayout;
        this.tvFolderName = appCompatTextView;
        this.txtNext = textView;
    }

    @NonNull
    public static FragmentPickPhotoBinding bind(@NonNull View view) {
        // Unlike several sibling bindings, the root cast happens before any lookup. A root of the
        // wrong type throws ClassCastException at once, before any missing-child error can appear.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Each lookup first stores its id in i, so the final throw can report which one failed.
        int i = R.id.ctl_navigation;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ctl_navigation);
        if (constraintLayout2 != null) {
            i = R.id.fl_native_ad;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_native_ad);
            if (frameLayout != null) {
                i = R.id.img_arrow;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_arrow);
                if (appCompatImageView != null) {
                    i = R.id.img_close;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_close);
                    if (imageView != null) {
                        i = R.id.rcv_list_folder;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcv_list_folder);
                        if (recyclerView != null) {
                            i = R.id.rcv_list_photo;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcv_list_photo);
                            if (recyclerView2 != null) {
                                i = R.id.rl_change_folder;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_change_folder);
                                if (linearLayout != null) {
                                    i = R.id.tv_folder_name;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_folder_name);
                                    if (appCompatTextView != null) {
                                        i = R.id.txt_next;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_next);
                                        if (textView != null) {
                                            // The root appears as both the rootView and
                                            // clPickPhoto arguments, so the two fields hold the
                                            // same ConstraintLayout.
                                            return new FragmentPickPhotoBinding(constraintLayout, constraintLayout, constraintLayout2, frameLayout, appCompatImageView, imageView, recyclerView, recyclerView2, linearLayout, appCompatTextView, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message uses the name of the last id
        // tried. For example, a layout without txt_next gets as far as that lookup and reports
        // txt_next.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPickPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentPickPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attach set to false. A true z adds the view to viewGroup manually before
        // binding, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_pick_photo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root fixed at construction; it is never reassigned.
        return this.rootView;
    }
}
