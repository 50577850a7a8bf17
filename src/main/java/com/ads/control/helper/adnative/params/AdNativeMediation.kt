package com.ads.control.helper.adnative.params

import com.google.android.gms.ads.nativead.NativeAd

/** Network that served a native ad through AdMob mediation. */
enum class AdNativeMediation {
    ADMOB, FACEBOOK, APPLOVIN, MINTEGRAL, PANGLE, VUNGLE;

    companion object {
        /** Told from the adapter class name in the response; unknown or missing means AdMob. */
        @JvmStatic
        fun get(nativeAd: NativeAd?): AdNativeMediation {
            val adapter = nativeAd?.responseInfo?.mediationAdapterClassName?.lowercase().orEmpty()
            // ADMOB is skipped in the search, so it is only the fallback; the first match in
            // declaration order wins.
            return entries.firstOrNull { it != ADMOB && adapter.contains(it.name.lowercase()) } ?: ADMOB
        }
    }
}
