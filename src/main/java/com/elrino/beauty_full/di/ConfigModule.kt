/*
 * Builds a Koin module that exposes one caller-supplied VslBeautyFullConfig under six lookup
 * types, so requests for UI, action, ads, share or common settings all resolve to the same
 * captured object.
 */
package com.elrino.beauty_full.di

import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.api.config.ads.VslBeautyFullAllFeatureAdsConfig
import com.elrino.beauty_full.api.config.callback.VslBeautyFullAllFeatureAction
import com.elrino.beauty_full.api.config.callback.VslBeautyFullShareAction
import com.elrino.beauty_full.api.config.ui.VslBeautyFullAllFeatureUiConfig
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun getConfigModule(beautyFullConfig: VslBeautyFullConfig): Module = module {
    // No new instance is created here: each single lambda returns the parameter, so every consumer
    // sees the same config object.
    single { beautyFullConfig } bind VslBeautyFullAllFeatureUiConfig::class
    single { beautyFullConfig } bind VslBeautyFullAllFeatureAction::class
    single { beautyFullConfig } bind VslBeautyFullConfig::class
    single { beautyFullConfig } bind VslBeautyFullCommonConfig::class
    single { beautyFullConfig } bind VslBeautyFullShareAction::class
    single { beautyFullConfig } bind VslBeautyFullAllFeatureAdsConfig::class
}
