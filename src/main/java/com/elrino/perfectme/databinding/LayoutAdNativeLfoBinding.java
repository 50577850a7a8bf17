/*
 * View binding for a native ad layout whose root is a NativeAdView and which holds eight child
 * views located by id. inflate inflates layout_ad_native_lfo without attaching it, adds the root
 * to the parent itself when asked, then delegates to bind. bind looks up each child in a fixed
 * order and builds the binding only when all are found. The first missing child ends the lookup
 * with a NullPointerException that names that view's resource entry.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.elrino.perfectme.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAdNativeLfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as NativeAdView rather than a plain View.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final AppCompatTextView adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final CardView cvIconApp;

    @NonNull
    public final RelativeLayout linearLayout4;

    @NonNull
    public final TextView textView4;

    private LayoutAdNativeLfoBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
                                     @NonNull TextView adBody, @NonNull AppCompatTextView adCallToAction,
                                     @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull CardView cvIconApp,
                                     @NonNull RelativeLayout linearLayout4, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.cvIconApp = cvIconApp;
        this.linearLayout4 = linearLayout4;
        this.textView4 = textView4;
    }

    @NonNull
    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdNativeLfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdNativeLfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the call returns the layout's own root rather than
        // the parent; attaching is done by addView below.
        View root = inflater.inflate(R.layout.layout_ad_native_lfo, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdNativeLfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block. id still holds the id that failed,
        // and the code after the block uses it for the message.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            AppCompatTextView adCallToAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.cv_icon_app;
            CardView cvIconApp = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvIconApp == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            RelativeLayout linearLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the root view to be a
            // NativeAdView and throws ClassCastException otherwise.
            return new LayoutAdNativeLfoBinding((NativeAdView) rootView, adAppIcon, adBody,
                    adCallToAction, adHeadline, adMedia, cvIconApp, linearLayout4, textView4);
        }
        // getResourceName returns the full package:type/entry name of the missing id; for example,
        // a missing body view yields the name of ad_body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
