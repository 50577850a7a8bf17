/*
 * Typed binding for the fragment_image_capture layout. bind looks up each required child of the
 * root by id and wraps the included result-photo child in its own LayoutCameraResultPhotoBinding.
 * It returns a holder whose public fields reach the preview, buttons and containers directly. Both
 * inflate overloads inflate detached, optionally add the view to a parent, and always finish in
 * bind, so every instance passes the same lookups. The constructor is private, so a binding exists
 * only once all lookups have succeeded.
 */
package com.elrino.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.photopicker.R;

public final class FragmentImageCaptureBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnCapture;
    @NonNull
    public final ImageButton btnSwitchLen;
    @NonNull
    public final ConstraintLayout cslCamera;
    @NonNull
    public final ConstraintLayout cslTools;
    @NonNull
    public final FrameLayout flCamera;
    /**
     * Nested binding, built from the child view found by id, that gives access to the views inside
     * the included layout.
     */
    @NonNull
    public final LayoutCameraResultPhotoBinding layoutCameraResultPhoto;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final PreviewView viewFinder;

    /**
     * Private: only bind calls this, and by then every argument has been checked as non-null.
     */
    private FragmentImageCaptureBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout2, @NonNull LayoutCameraResultPhotoBinding layoutCameraResultPhotoBinding, @NonNull TextView textView, @NonNull PreviewView previewView) {
        this.rootView = frameLayout;
        this.btnCapture = imageButton;
        this.btnSwitchLen = imageButton2;
        this.cslCamera = constraintLayout;
        this.cslTools = constraintLayout2;
        this.flCamera = frameLayout2;
        this.layoutCameraResultPhoto = layoutCameraResultPhotoBinding;
        this.tvCancel = textView;
        this.viewFinder = previewView;
    }

    @NonNull
    public static FragmentImageCaptureBinding bind(@NonNull View view) {
        // i always holds the id being looked up at that moment. When a lookup returns null, the
        // exception at the end names exactly that view.
        int i = R.id.btn_capture;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_capture);
        if (imageButton != null) {
            i = R.id.btn_switch_len;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_switch_len);
            if (imageButton2 != null) {
                i = R.id.csl_camera;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_camera);
                if (constraintLayout != null) {
                    i = R.id.csl_tools;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_tools);
                    if (constraintLayout2 != null) {
                        // The root is cast only after four lookups succeed. A root that is not a
                        // FrameLayout throws ClassCastException instead of the missing-view error.
                        FrameLayout frameLayout = (FrameLayout) view;
                        i = R.id.layout_camera_result_photo;
                        View resultPhotoView = ViewBindings.findChildViewById(view, R.id.layout_camera_result_photo);
                        if (resultPhotoView != null) {
                            // Binding the child as a nested layout runs that layout's own lookups,
                            // which can throw for ids missing inside it.
                            LayoutCameraResultPhotoBinding bind = LayoutCameraResultPhotoBinding.bind(resultPhotoView);
                            i = R.id.tvCancel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                            if (textView != null) {
                                i = R.id.view_finder;
                                PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.view_finder);
                                if (previewView != null) {
                                    // The root FrameLayout is passed twice, so rootView and
                                    // flCamera point to the same view.
                                    return new FragmentImageCaptureBinding(frameLayout, imageButton, imageButton2, constraintLayout, constraintLayout2, frameLayout, bind, textView, previewView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName makes the id in i
        // readable. For example, if btn_capture and btn_switch_len are found but csl_camera is
        // not, i still equals R.id.csl_camera and the message names csl_camera.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentImageCaptureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentImageCaptureBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached so bind sees a standalone root. If z is true it is then
        // added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_image_capture, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
