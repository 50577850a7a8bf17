/*
 * Typed binding for the activity_pick_photo layout, whose root is itself a FrameLayout. Both
 * inflate overloads inflate the layout without attaching it and then pass the result to bind,
 * which wraps the root. getRoot returns that same root view.
 */
package com.elrino.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrino.photopicker.R;

public final class ActivityPickPhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flMain;
    @NonNull
    private final FrameLayout rootView;

    private ActivityPickPhotoBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.flMain = frameLayout2;
    }

    @NonNull
    public static ActivityPickPhotoBinding bind(@NonNull View view) {
        if (view == null) {
            // A null view fails fast with the message rootView, before the cast can run.
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) view;
        // No children are looked up, so the one root view fills both rootView and flMain, and the
        // two fields hold the same object.
        return new ActivityPickPhotoBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ActivityPickPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPickPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is always inflated with attach set to false. When z is true the view is added
        // to viewGroup afterwards, so viewGroup must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.activity_pick_photo, viewGroup, false);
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
