/*
 * Binds a question screen layout with a ConstraintLayout root: a next-button image, a greeting
 * image, an answer RecyclerView, a FrameLayout held as nativeAdView, a text view and a nested
 * loading placeholder. bind walks the ids in a fixed order; for the shimmer container it binds the
 * found child with LayoutLoadingNativeLargeBinding.bind, so that nested layout must also satisfy
 * its own binding. The first missing view ends the walk with a NullPointerException naming its id,
 * and both inflate overloads end in bind.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.perfectme.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutQuestionBinding implements ViewBinding {
    @NonNull
    public final ImageView buttonQuestionNext;
    @NonNull
    public final ImageView imgHello;
    @NonNull
    public final FrameLayout nativeAdView;
    @NonNull
    public final RecyclerView recyclerViewAnswerList;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This field holds a nested binding object rather than a view, so the placeholder's own
     * children are reached through it.
     */
    @NonNull
    public final LayoutLoadingNativeLargeBinding shimmerContainerNative;
    @NonNull
    public final TextView txtWantTo;

    private LayoutQuestionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull LayoutLoadingNativeLargeBinding layoutLoadingNativeLargeBinding, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.buttonQuestionNext = imageView;
        this.imgHello = imageView2;
        this.nativeAdView = frameLayout;
        this.recyclerViewAnswerList = recyclerView;
        this.shimmerContainerNative = layoutLoadingNativeLargeBinding;
        this.txtWantTo = textView;
    }

    @NonNull
    public static LayoutQuestionBinding bind(@NonNull View view) {
        // i is updated before each lookup so the throw below names whichever id was not found; for
        // example, if every view up to recycler_view_answer_list exists but that one is missing, i
        // is R.id.recycler_view_answer_list.
        int i = R.id.button_question_next;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.button_question_next);
        if (imageView != null) {
            i = R.id.img_hello;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_hello);
            if (imageView2 != null) {
                i = R.id.native_ad_view;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.native_ad_view);
                if (frameLayout != null) {
                    i = R.id.recycler_view_answer_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_answer_list);
                    if (recyclerView != null) {
                        i = R.id.shimmer_container_native;
                        // Looked up as a plain View, since it is only passed on to the nested
                        // bind.
                        View findDescendantById = ViewBindings.findChildViewById(view, R.id.shimmer_container_native);
                        if (findDescendantById != null) {
                            // An exception thrown by this nested bind propagates directly and
                            // skips the throw below, so its message comes from the nested binding,
                            // not from i.
                            LayoutLoadingNativeLargeBinding bind = LayoutLoadingNativeLargeBinding.bind(findDescendantById);
                            // A numeric literal id is used here in place of an R.id constant, and
                            // is stored in i first so a miss still reports its resource name.
                            i = 2131363351;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363351);
                            if (textView != null) {
                                // The root cast requires view to be a ConstraintLayout; any other
                                // root type throws ClassCastException here.
                                return new LayoutQuestionBinding((ConstraintLayout) view, imageView, imageView2, frameLayout, recyclerView, bind, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message carries the resource name of the id
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so root layout params are not resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind gets the layout root; z set to true adds it to viewGroup,
        // which then must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_question, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
