/*
 * Builds the splash banner ad unit on each call. With remote splashBannerHigh on, all ids go in
 * their listed order, so [a, b] gives createAdUnitId(a, b); with it off, only b, the last id, is
 * used.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen

object BannerUtils {
    fun getBannerSplashAdUnitId() = VslFirstOpenSDK.configTemplate.splashConfig.let { config ->
        (if (vslRemoteFirstOpen.splashBannerHigh) config.banner else listOf(
            config.banner.last()
        )).let {
            AdUtils.createAdUnitId(*it.toTypedArray())
        }
    }
}
