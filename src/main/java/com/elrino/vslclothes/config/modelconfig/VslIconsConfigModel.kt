/*
 * Immutable holder of three optional drawable resource IDs, all defaulting to null.
 */
package com.elrino.vslclothes.config.modelconfig

import androidx.annotation.DrawableRes

data class VslIconsConfigModel(
    @DrawableRes val iconBackToHome: Int? = null,
    @DrawableRes val iconLottieLoading: Int? = null,
    @DrawableRes val iconAdsReward: Int? = null,

    )
