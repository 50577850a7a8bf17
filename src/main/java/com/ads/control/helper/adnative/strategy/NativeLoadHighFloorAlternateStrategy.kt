/*
 * Loads a native ad from the high floor unit first and, only when that fails, from the alternate
 * unit, returning the result of the last attempt.
 */
package com.ads.control.helper.adnative.strategy

import android.content.Context
import androidx.annotation.LayoutRes
import com.ads.control.helper.adnative.params.NativeResult

internal class NativeLoadHighFloorAlternateStrategy(
    val adUnitIdHighFloor: String,
    val adUnitIdAlternate: String,
    @LayoutRes val layoutId: Int = -1
) : NativeLoadStrategy() {

    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        // Only this first attempt passes true for ignoreCallbackFailToLoad; the fallback keeps the
        // default false.
        var result = loadNativeAd(context, adUnitIdHighFloor, layoutId, true)

        // Falls back to the all-price unit when the high floor unit fails
        if(result is NativeResult.FailToLoad) {
            result = loadNativeAd(context, adUnitIdAlternate, layoutId)
        }
        return result
    }
}
