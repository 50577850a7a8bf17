package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad with the layout it is drawn into. */
public class ApNativeAd extends ApAdBase {
    private NativeAd admobNativeAd;
    private int layoutCustomNative;

    /**
     * Built only from a delivered ad, so it starts AD_LOADED; isReady checks the ad alone, not the
     * status.
     */
    public ApNativeAd(int layoutCustomNative, NativeAd admobNativeAd) {
        this.layoutCustomNative = layoutCustomNative;
        this.admobNativeAd = admobNativeAd;
        status = StatusAd.AD_LOADED;
    }

    public NativeAd getAdmobNativeAd() { return admobNativeAd; }

    public int getLayoutCustomNative() { return layoutCustomNative; }

    public void setLayoutCustomNative(int layoutCustomNative) { this.layoutCustomNative = layoutCustomNative; }

    @Override
    public boolean isReady() {
        return admobNativeAd != null;
    }
}
