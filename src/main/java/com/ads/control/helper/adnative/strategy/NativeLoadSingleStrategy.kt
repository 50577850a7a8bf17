/*
 * Loads a native ad from a single unit with no fallback and logs the unit id with the result.
 */
package com.ads.control.helper.adnative.strategy

import android.content.Context
import androidx.annotation.LayoutRes
import com.ads.control.helper.adnative.params.NativeResult

internal class NativeLoadSingleStrategy(
    val adUnitId: String,
    @LayoutRes val layoutId: Int = -1
) : NativeLoadStrategy() {

    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        // also logs without changing the returned result.
        return loadNativeAd(context, adUnitId, layoutId).also {
            log("load native ad single with result: $adUnitId $it")
        }
    }
}
