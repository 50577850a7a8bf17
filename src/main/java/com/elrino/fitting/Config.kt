/*
 * Groups settings into immutable data classes nested under an empty Config marker interface, so
 * callers can pass any of them where a Config is expected; data classes give value equality and
 * copy().
 */
package com.elrino.fitting

import com.ads.control.ads.wrapper.ApRewardAd

interface Config {
    data class ApiConfig(
        val applicationId: String,
        val projectName: String,
        val emailReport: String,
        val nameStyle: String,
        val packageNameProvider: String,
        val sdkBeautyFullVersion: String
    ) : Config

    /**
     * Unlike its siblings, this class does not implement Config, so it cannot be passed where a
     * Config is required.
     */
    data class CommonApiConfig(
        val sdkVersion: KotlinVersion
    )

    /**
     * Holds two reward ad id strings plus three callbacks: one supplying a reloaded ApRewardAd,
     * one accepting a new ad, and one taking two booleans.
     */
    data class IdAdsRewardConfig(
        val rewardIdPriorityFittingGenerate: String,
        val rewardIdDefaultFittingGenerate: String,
        val rewardAdFittingReLoaded: () -> ApRewardAd,
        val setNewAdsRewardFitting: (ApRewardAd) -> Unit,
        val shouldLoadRewardFittingAd: (
            shouldShowAds: Boolean,
            isRewardIdReady: Boolean
        ) -> Unit
    ) : Config

    data class IntegrityConfig(
        val cloudProjectNumber: Long,
        val requestHash: String,
        val urlIntegrity: String
    ) : Config

    data class NativeAdsConfig(
        val allPrime: String,
        val highFloor: String,
        val layoutAdsId: Int,
        val layoutLoadingId: Int,
    ) : Config

    /**
     * Every field defaults to null, so PhotoPickerUiConfig() with no arguments is valid and
     * readers must handle null for each value.
     */
    data class PhotoPickerUiConfig(
        val colorPrimary: Int? = null,
        val colorTextPrimary: Int? = null,
        val colorSecondary: Int? = null,
        val iconSelected: Int? = null,
        val iconUnSelected: Int? = null,
        val iconButtonMain: Int? = null,
        val buttonMain: Int? = null,
        val imageSample: Int? = null,
    ) : Config

    data class UiConfig(
        val watermarkTitle: String,
    ) : Config
}
