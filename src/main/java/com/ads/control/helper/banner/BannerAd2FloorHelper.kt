/*
 * Keeps the old two-floor banner helper name as a deprecated alias of BannerAdHelper.
 */
package com.ads.control.helper.banner

import kotlin.ReplaceWith

@Deprecated(message = "Using BannerAdHelper with BannerAdHighFloorConfig to use highfloor",
    replaceWith = ReplaceWith("BannerAdHelper"))
typealias BannerAd2FloorHelper = BannerAdHelper
