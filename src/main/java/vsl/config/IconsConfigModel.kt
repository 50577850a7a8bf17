/*
 * Holds three optional drawable resource ids, each null unless set. @DrawableRes lets lint flag a
 * non-drawable id passed in.
 */
package vsl.config

import androidx.annotation.DrawableRes

data class IconsConfigModel(
    @DrawableRes
    val iconBackToHome: Int? = null,
    @DrawableRes
    val iconLottieLoading: Int? = null,
    @DrawableRes
    val iconAdsReward: Int? = null
) {
    override fun toString(): String {
        return "VslIconsConfigModel(iconBackToHome=$iconBackToHome, iconLottieLoading=$iconLottieLoading, iconAdsReward=$iconAdsReward)"
    }
}
