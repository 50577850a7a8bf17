/*
 * Picks the splash banner ad unit. With the remote flag splashBannerHigh on, all configured banner
 * ids are passed in order; otherwise only the last is passed, so for [a, b] the result is (a, b)
 * or (b).
 */
package com.elrino.firstopen.vsltemplate3.admanager

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig

internal object BannerUtils {

    fun getBannerSplashAdUnitId(): AdUnitId {
        val config = VslTemplate3FirstOpenSDK.configTemplate.splashConfig
        return if (vslTemplate3RemoteConfig.splashBannerHigh) {
            AdUtils.createAdUnitId(*config.banner.toTypedArray())
        } else {
            // last() throws NoSuchElementException if the banner list is empty.
            AdUtils.createAdUnitId(config.banner.last())
        }
    }
}
