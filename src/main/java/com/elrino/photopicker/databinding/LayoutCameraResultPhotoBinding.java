/*
 * Typed binding for the layout_camera_result_photo layout, whose root is a ConstraintLayout. bind
 * casts the root first, then looks up four children by id and reports the first missing one by
 * resource name. FragmentImageCaptureBinding calls this bind on its included child, so a lookup
 * failing here also fails the outer bind. The inflate overloads end in bind as well.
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

public final class LayoutCameraResultPhotoBinding implements ViewBinding {
    /**
     * Holds the root itself: bind passes the root view both here and as rootView.
     */
    @NonNull
    public final ConstraintLayout cslResult;
    @NonNull
    public final ConstraintLayout ctlAction;
    @NonNull
    public final AppCompatImageView imgContent;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtBack;
    @NonNull
    public final TextView txtDone;

    private LayoutCameraResultPhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cslResult = constraintLayout2;
        this.ctlAction = constraintLayout3;
        this.imgContent = appCompatImageView;
        this.txtBack = textView;
        this.txtDone = textView2;
    }

    @NonNull
    public static LayoutCameraResultPhotoBinding bind(@NonNull View view) {
        // The root cast comes before any lookup, so a wrongly typed root fails with
        // ClassCastException before any missing-child error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is set to each id before its lookup so the final throw can name it.
        int i = R.id.ctl_action;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ctl_action);
        if (constraintLayout2 != null) {
            i = R.id.img_content;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_content);
            if (appCompatImageView != null) {
                i = R.id.txt_back;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_back);
                if (textView != null) {
                    i = R.id.txt_done;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_done);
                    if (textView2 != null) {
                        // The root is passed twice, once as rootView and once as cslResult.
                        return new LayoutCameraResultPhotoBinding(constraintLayout, constraintLayout, constraintLayout2, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // Only reached when some lookup returned null. For example, with ctl_action and
        // img_content present but txt_back absent, the message names txt_back.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutCameraResultPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutCameraResultPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attach set to false. A true z adds the view to viewGroup afterwards, so
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_camera_result_photo, viewGroup, false);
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
