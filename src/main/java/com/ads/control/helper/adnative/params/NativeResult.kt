/*
 * Models the outcome of one native ad load: either a loaded ad with its load time and callback
 * manager, or a failure. The failure type is itself an Exception, so getOrThrow can throw the
 * failure object directly, while getOrNull maps it to null.
 */
package com.ads.control.helper.adnative.params

import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.ads.control.listener.ElrinoAdCallbackManager

sealed interface NativeResult {

    data class Loaded(
        val timeLoadedMs: Long,
        val nativeAd: ApNativeAd,
        val callback: ElrinoAdCallbackManager
    ) : NativeResult {
        override fun toString(): String {
            return "Loaded(adUnitId:${nativeAd.adUnitId}, timeLoaded:${timeLoadedMs}ms)"
        }
    }

    /**
     * The exception message comes from adError and is null when adError is null.
     */
    data class FailToLoad(val adError: ApAdError?, val adUnitID: String? = "") :
        NativeResult,
        Exception(adError?.message) {
        override fun toString(): String {
            // Prints "error" when the error or its message is missing.
            return "FailToLoad(${adError?.message ?: "error"})"
        }
    }

    fun getOrNull(): Loaded? {
        return this as? Loaded
    }

    fun getOrThrow(): Loaded {
        // The interface is sealed, so these two cases cover every result and no else branch is
        // needed.
        return when (this) {
            is Loaded -> this
            is FailToLoad -> throw this
        }
    }
}
