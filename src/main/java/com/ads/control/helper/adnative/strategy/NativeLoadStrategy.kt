/*
 * Subclasses build a strategy by calling loadNativeAd one or more times. It delegates to
 * NativeAdManager with a callback manager shared by the strategy and sets a loading flag around
 * each call. Callers read that flag through isLoadingAd, or suspend in
 * guardUntilLoadChildAdComplete, which passes the flag to guardUntilTrue.
 */
package com.ads.control.helper.adnative.strategy

import android.content.Context
import androidx.annotation.LayoutRes
import com.ads.control.helper.adnative.NativeAdManager
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.extension.ForTester
import com.ads.control.helper.extension.guardUntilTrue
import com.ads.control.listener.ElrinoAdCallbackManager
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class NativeLoadStrategy {

    /**
     * Created on first use and passed to every load, so all attempts of one strategy report
     * through the same manager.
     */
    val nativeAdCallback: ElrinoAdCallbackManager by lazy {
        ElrinoAdCallbackManager()
    }

    private val isLoadingAdSingle = AtomicBoolean()


    abstract suspend fun loadNativeAdWithStrategy(context: Context): NativeResult

    open suspend fun loadNativeAd(
        context: Context, adUnitId: String, @LayoutRes layoutId: Int, ignoreCallbackFailToLoad: Boolean = false
    ): NativeResult {
        isLoadingAdSingle.compareAndSet(false, true)
        log("Ad with id($adUnitId) starting load ad ...")

        val result = NativeAdManager.loadNativeAd(context, adUnitId, layoutId, ignoreCallbackFailToLoad, nativeAdCallback)

        // Cleared after the load returns, whatever the outcome; results other than Loaded or
        // FailToLoad are returned without a log line.
        isLoadingAdSingle.compareAndSet(true, false)
        if (result is NativeResult.Loaded) {
            log("Ad with id($adUnitId) has loaded with result: $result")
        } else if (result is NativeResult.FailToLoad) {
            log("Ad with id($adUnitId) has load error with result: $result")
        }

        return result
    }
    suspend fun guardUntilLoadChildAdComplete() {
        guardUntilTrue(isLoadingAdSingle)
    }
    val isLoadingAd: Boolean get() = isLoadingAdSingle.get()

    fun log(message: String) {
        ForTester.log("FOR_TESTER_AD_STATE", message)
    }
}
