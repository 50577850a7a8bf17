package com.ads.control.helper.adnative.callback

import com.ads.control.helper.adnative.params.AdNativeMediation
import com.google.android.gms.ads.nativead.NativeAdView

/** Lets a screen restyle the native ad view right after it was populated. */
fun interface OnUpdateNativeAdView {
    /**
     * The view may be null; implementations must check before styling it.
     */
    fun setOnUpdateNativeAdView(layoutCustomNative: Int, nativeAdView: NativeAdView?, mediation: AdNativeMediation)
}
