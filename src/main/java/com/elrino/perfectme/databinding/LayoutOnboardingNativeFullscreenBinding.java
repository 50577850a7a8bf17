/*
 * Holds typed references to four child views of a fullscreen onboarding layout whose root is a
 * NativeAdView from the Google Mobile Ads SDK: body text, headline text, a MediaView and a
 * call-to-action button. Both inflate overloads end in bind, which looks up each required child by
 * id and builds the holder only when every lookup succeeds; otherwise it throws. getRoot hands
 * back the NativeAdView itself, typed as such, so callers can attach it or use its ad methods
 * without a cast.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardingNativeFullscreenBinding implements ViewBinding {
    @NonNull
    public final TextView adBody;
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    private final NativeAdView rootView;

    private LayoutOnboardingNativeFullscreenBinding(@NonNull NativeAdView nativeAdView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull MediaView mediaView) {
        this.rootView = nativeAdView;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adHeadline = textView2;
        this.adMedia = mediaView;
    }

    @NonNull
    public static LayoutOnboardingNativeFullscreenBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, because it is reassigned just before
        // each lookup; when a lookup returns null the throw below names that exact id. For
        // example, if body and button are found but ad_headline is missing, i is R.id.ad_headline
        // at the throw.
        int i = R.id.ad_body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_body);
        if (textView != null) {
            i = R.id.ad_call_to_action;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
            if (appCompatButton != null) {
                i = R.id.ad_headline;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
                if (textView2 != null) {
                    i = R.id.ad_media;
                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, R.id.ad_media);
                    if (mediaView != null) {
                        // The cast needs the passed view itself to be a NativeAdView; any other
                        // root type fails here with ClassCastException even when all four children
                        // exist.
                        return new LayoutOnboardingNativeFullscreenBinding((NativeAdView) view, textView, appCompatButton, textView2, mediaView);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutOnboardingNativeFullscreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, root layout params from the XML are not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOnboardingNativeFullscreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the layout root itself rather than the parent;
        // the parent, when given, still supplies layout params. If z is true, viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.layout_onboarding_native_fullscreen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }
}
