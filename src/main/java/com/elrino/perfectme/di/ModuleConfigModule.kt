/*
 * Declares the Koin singletons that configure BeautyFull: common and enable-feature configs backed
 * by SharedPref, and the combined VslBeautyFullConfig built from them.
 */
package com.elrino.perfectme.di

import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.api.config.ui.VslBeautyFullEnableFeatureConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.all_feature.config.CommonConfig
import com.elrino.perfectme.utils.all_feature.config.EnableFeature
import com.elrino.perfectme.utils.RewardAdUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.lazyModule

/**
 * Module Koin để setup BeautyFull config.
 */
val moduleConfigModule: Lazy<Module> = lazyModule {
    // androidApplication() needs Koin started with an Android context, and SharedPref must come
    // from another loaded module.
    single<VslBeautyFullCommonConfig> {
        CommonConfig(get<SharedPref>(), androidApplication())
    }

    single<VslBeautyFullEnableFeatureConfig> {
        EnableFeature(get<SharedPref>())
    }

    // Passing this definition's scope lets BeautyFullConfigImpl look up the two singletons above
    // when it is first requested.
    single<VslBeautyFullConfig> {
        BeautyFullConfigImpl(this)
    }

    // The app's reward-ad store that VslBeautyFullAdsConfig keeps the all-feature reward in.
    single { RewardAdUtils() }
}
