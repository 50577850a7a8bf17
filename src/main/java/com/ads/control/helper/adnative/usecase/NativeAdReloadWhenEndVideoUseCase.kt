/*
 * Reloads a native ad when the video in its shown AdMob media content finishes. invoke registers
 * an impression callback. On each impression, the video callbacks of the previously tracked media
 * content are cleared and the current ad's media content is stored. If that content has video, an
 * end-of-video listener is attached that requests a reload when the helper allows it.
 */
package com.ads.control.helper.adnative.usecase

import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController

class NativeAdReloadWhenEndVideoUseCase(
    private val nativeAdHelper: NativeAdHelper
) : NativeLoadUseCase{
    companion object {
        private const val TAG = "END_VIDEO"
    }

    private var oldMediaContent: MediaContent? = null

    private val nativeAdCallback: ElrinoAdCallback = object : ElrinoAdCallback() {
        override fun onAdImpression() {
            super.onAdImpression()
            // Clearing the old listener stops an earlier ad's video end from triggering a reload.
            oldMediaContent?.videoController?.setVideoLifecycleCallbacks(null)
            oldMediaContent = nativeAdHelper.nativeAd?.admobNativeAd?.mediaContent
            oldMediaContent?.let {
                if (it.hasVideoContent()) {
                    it.videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {
                            super.onVideoEnd()
                            // reload once the video of the shown ad has finished
                            if (nativeAdHelper.conditionReloadAdAvailable()) {
                                nativeAdHelper.requestAds(NativeAdParam.Request.ReloadRequest)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun invoke() {
        nativeAdHelper.registerAdListener(nativeAdCallback)
    }
}
