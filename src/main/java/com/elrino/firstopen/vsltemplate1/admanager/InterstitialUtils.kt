/*
 * Builds the splash interstitial ad unit on each call. With remote splashInterHighFloor on, all
 * ids go in their listed order; with it off, only the last id is used, so an empty list throws
 * there.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen

object InterstitialUtils {
    fun getInterSplashAdUnitId() = VslFirstOpenSDK.configTemplate.splashConfig.let { config ->
        (if (vslRemoteFirstOpen.splashInterHighFloor) config.interstitialAd else listOf(
            config.interstitialAd.last()
        )).let {
            AdUtils.createAdUnitId(*it.toTypedArray())
        }
    }
}
