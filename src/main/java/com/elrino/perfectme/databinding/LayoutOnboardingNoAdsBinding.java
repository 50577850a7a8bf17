/*
 * Binds an onboarding page layout with a ConstraintLayout root: a VslOnboardingNextButton, a
 * CardView, an image, title and description texts, a FrameLayout held as fakeNativeView and a view
 * held as shimmer. bind checks eight children in a fixed order and stops at the first missing one,
 * throwing with that id's resource name, so a returned holder has every field non-null. Both
 * inflate overloads finish in bind, and getRoot returns the ConstraintLayout root for attaching or
 * display.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton;
import com.elrino.perfectme.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardingNoAdsBinding implements ViewBinding {
    @NonNull
    public final VslOnboardingNextButton btnNextOnboarding;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout fakeNativeView;
    @NonNull
    public final AppCompatImageView imgOb;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Kept as a plain View, so the layout may use any view type here; code needing a specific type
     * must cast it.
     */
    @NonNull
    public final View shimmer;
    @NonNull
    public final TextView tvDescriptionText;
    /**
     * tvTitle holds a ConstraintLayout container, not a TextView; the title string itself goes
     * into tvTitleText.
     */
    @NonNull
    public final ConstraintLayout tvTitle;
    @NonNull
    public final TextView tvTitleText;

    private LayoutOnboardingNoAdsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull VslOnboardingNextButton vslOnboardingNextButton, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull View view, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnNextOnboarding = vslOnboardingNextButton;
        this.cardView = cardView;
        this.fakeNativeView = frameLayout;
        this.imgOb = appCompatImageView;
        this.shimmer = view;
        this.tvDescriptionText = textView;
        this.tvTitle = constraintLayout2;
        this.tvTitleText = textView2;
    }

    @NonNull
    public static LayoutOnboardingNoAdsBinding bind(@NonNull View view) {
        // Lookups run in this order and stop at the first miss, so only the first missing id is
        // reported; ids after it are not checked at all.
        int i = R.id.btn_next_onboarding;
        VslOnboardingNextButton vslOnboardingNextButton = (VslOnboardingNextButton) ViewBindings.findChildViewById(view, R.id.btn_next_onboarding);
        if (vslOnboardingNextButton != null) {
            i = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardView);
            if (cardView != null) {
                i = R.id.fake_native_view;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fake_native_view);
                if (frameLayout != null) {
                    i = R.id.img_ob;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_ob);
                    if (appCompatImageView != null) {
                        i = R.id.shimmer;
                        // No cast is applied, so any view carrying this id satisfies the check.
                        View findDescendantById = ViewBindings.findChildViewById(view, R.id.shimmer);
                        if (findDescendantById != null) {
                            i = R.id.tvDescriptionText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescriptionText);
                            if (textView != null) {
                                // A numeric literal is used as the id here instead of an R.id
                                // constant; it is still stored in i first, so a miss reports its
                                // resource name like the others.
                                i = 2131363296;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363296);
                                if (constraintLayout != null) {
                                    i = R.id.tvTitleText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleText);
                                    if (textView2 != null) {
                                        // The root cast requires view to be a ConstraintLayout; a
                                        // different root type throws ClassCastException after all
                                        // eight lookups pass.
                                        return new LayoutOnboardingNoAdsBinding((ConstraintLayout) view, vslOnboardingNextButton, cardView, frameLayout, appCompatImageView, findDescendantById, textView, constraintLayout, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returns null; the message carries the resource name of the
        // id stored in i at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutOnboardingNoAdsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the layout root keeps no parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOnboardingNoAdsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind receives the layout root; when z is true the root is added
        // by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_onboarding_no_ads, viewGroup, false);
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
