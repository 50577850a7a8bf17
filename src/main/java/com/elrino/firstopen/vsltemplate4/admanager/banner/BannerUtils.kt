/*
 * Builds the splash banner ad unit id from the template's splash banner list, passing all ids or
 * only the last one according to splashBannerHigh.
 */
package com.elrino.firstopen.vsltemplate4.admanager.banner

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig

internal object BannerUtils {

    /**
     * Get Banner Splash AdUnit ID
     */
    val bannerSplashAdUnitId: AdUnitId get() {
        val vslTemplateSplashConfig = VslTemplate4FirstOpenSDK.configTemplate.splashConfig
        // last() throws NoSuchElementException on an empty banner list; with ids [a, b, c] and the
        // flag off, only c is passed.
        val adUnitIds = if (getVslTemplate4RemoteConfig().splashBannerHigh) {
            // Use all banner ids
            vslTemplateSplashConfig.banner
        } else {
            // Use only the last banner id
            listOf(vslTemplateSplashConfig.banner.last())
        }.toTypedArray()

        return AdUtils.createAdUnitId(*adUnitIds)
    }
}
