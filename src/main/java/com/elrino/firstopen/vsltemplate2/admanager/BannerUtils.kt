package com.elrino.firstopen.vsltemplate2.admanager

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig

internal object BannerUtils {
    /**
     * Create a new adUnitId for banner splash
     */
    fun getBannerSplashAdUnitId() : AdUnitId {
        val splashConfig = VslTemplate2FirstOpenSDK.configTemplate.splashConfig
        // The high flag passes every configured banner id in list order; otherwise only the last
        // id is used, so the last entry acts as the default. An empty banner list throws
        // NoSuchElementException here.
        return if (vslTemplate2RemoteConfig.splashBannerHigh) {
            // High floor
            AdUtils.createAdUnitId(*splashConfig.banner.toTypedArray())
        } else {
            // Low floor, get default banner id
            AdUtils.createAdUnitId(splashConfig.banner.last())
        }
    }
}
