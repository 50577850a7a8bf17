/*
 * Declares the data-binding holder for layout_photo_expanded_preview_ratio, exposing a prompt
 * text, a RecyclerView held as rvRatio, a ConstraintLayout held as clStartExpand with its own
 * text, an ad icon image, background and shadow views, and the root LinearLayout as llRoot. The
 * class is abstract; every static bind and inflate overload delegates to ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed, and casts the result, such as a
 * LayoutPhotoExpandedPreviewRatioBindingImpl, back to this type.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.perfectme.R;

public abstract class LayoutPhotoExpandedPreviewRatioBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clStartExpand;
    @NonNull
    public final ImageView imgAdIcon;
    /**
     * llRoot refers to the layout root itself: LayoutPhotoExpandedPreviewRatioBindingImpl passes
     * mapping slot 0 here.
     */
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RecyclerView rvRatio;
    @NonNull
    public final TextView txtPrompt;
    @NonNull
    public final TextView txtStartExpand;
    /**
     * Held as plain View, so any view type in the layout fits; callers must cast for type-specific
     * calls.
     */
    @NonNull
    public final View viewBackground;
    @NonNull
    public final View viewShadow;

    /**
     * The int is the observed local field count passed to ViewDataBinding; the view arguments then
     * follow the field order declared above, not the layout's id order.
     */
    public LayoutPhotoExpandedPreviewRatioBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, View view2, View view3) {
        super(obj, view, i);
        this.clStartExpand = constraintLayout;
        this.imgAdIcon = imageView;
        this.llRoot = linearLayout;
        this.rvRatio = recyclerView;
        this.txtPrompt = textView;
        this.txtStartExpand = textView2;
        this.viewBackground = view2;
        this.viewShadow = view3;
    }

    public static LayoutPhotoExpandedPreviewRatioBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPhotoExpandedPreviewRatioBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an existing view against this layout id; it must have been inflated from that
        // layout for the cast to hold.
        return (LayoutPhotoExpandedPreviewRatioBinding) bind(obj, view, R.layout.layout_photo_expanded_preview_ratio);
    }

    @NonNull
    public static LayoutPhotoExpandedPreviewRatioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPhotoExpandedPreviewRatioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoExpandedPreviewRatioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal inflates the layout, attaches it when z is true and returns its binding,
        // cast here to this type.
        return (LayoutPhotoExpandedPreviewRatioBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_photo_expanded_preview_ratio, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static LayoutPhotoExpandedPreviewRatioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as the four-argument form with a null parent and no attach.
        return (LayoutPhotoExpandedPreviewRatioBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_photo_expanded_preview_ratio, null, false, obj);
    }
}
