/*
 * Binds a tutorial native ad layout whose root is a NativeAdView from the Google Mobile Ads SDK: a
 * call-to-action button, headline text, a MediaView, a LinearLayoutCompat held as ctlHeader and a
 * text view held as txtAds. Unlike the fullscreen onboarding ad binding it has no body text view.
 * Both inflate overloads end in bind, which checks the five ids in order and throws at the first
 * missing one, so a returned holder has every field non-null.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTutorialNative3Binding implements ViewBinding {
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final LinearLayoutCompat ctlHeader;
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final TextView txtAds;

    private LayoutTutorialNative3Binding(@NonNull NativeAdView nativeAdView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView, @NonNull MediaView mediaView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView2) {
        this.rootView = nativeAdView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView;
        this.adMedia = mediaView;
        this.ctlHeader = linearLayoutCompat;
        this.txtAds = textView2;
    }

    @NonNull
    public static LayoutTutorialNative3Binding bind(@NonNull View view) {
        // i is reassigned before every lookup; if only txt_ads is missing, the first four lookups
        // pass and i is R.id.txt_ads when the throw runs.
        int i = R.id.ad_call_to_action;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
        if (appCompatButton != null) {
            i = R.id.ad_headline;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
            if (textView != null) {
                i = R.id.ad_media;
                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, R.id.ad_media);
                if (mediaView != null) {
                    i = R.id.ctl_header;
                    // The cast needs the header to be a LinearLayoutCompat; a different view type
                    // under this id throws ClassCastException, not the missing-view exception.
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ctl_header);
                    if (linearLayoutCompat != null) {
                        i = R.id.txt_ads;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_ads);
                        if (textView2 != null) {
                            // The passed view itself must be a NativeAdView, or this cast fails
                            // after all five lookups succeed.
                            return new LayoutTutorialNative3Binding((NativeAdView) view, appCompatButton, textView, mediaView, linearLayoutCompat, textView2);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns i into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutTutorialNative3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTutorialNative3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root that bind expects; when z
        // is true the root is added by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_tutorial_native_3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        // Typed as NativeAdView rather than View, so callers can use its ad-specific methods
        // without casting.
        return this.rootView;
    }
}
