/*
 * Registers the BeautyFull share and all-feature APIs as Koin singletons, each taken from
 * VslBeautyFullEntry the first time it is requested.
 */
package com.elrino.perfectme.di

import com.elrino.beauty_full.VslBeautyFullEntry
import com.elrino.beauty_full.api.VslBeautyFullAllFeatureApi
import com.elrino.beauty_full.api.VslBeautyFullShareApi
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.lazyModule

/**
 * Module cung cấp các instance của BeautyFull feature.
 */
val apiFeatureModule: Lazy<Module> = lazyModule {
    // Koin caches whatever the entry point returns; nothing is constructed here.
    single<VslBeautyFullShareApi> {
        VslBeautyFullEntry.getShareApi()
    } bind VslBeautyFullShareApi::class

    single<VslBeautyFullAllFeatureApi> {
        VslBeautyFullEntry.getAllFeatureApi()
    } bind VslBeautyFullAllFeatureApi::class
}
