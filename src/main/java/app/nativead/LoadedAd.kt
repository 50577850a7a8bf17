/*
 * Holds a loaded native ad with its load time and callback. toString prints the ad unit id and
 * timeLoaded labelled in ms.
 */
package app.nativead

import app.callback.LoadCallback
import app.ads.model.NativeAdData

data class LoadedAd(
    val timeLoaded: Long,
    val nativeAd: NativeAdData,
    val callback: LoadCallback
) : TextToImageService {

    override fun toString(): String = "Loaded(adUnitId:${nativeAd.adUnitId}, timeLoaded:${timeLoaded}ms)"
}
