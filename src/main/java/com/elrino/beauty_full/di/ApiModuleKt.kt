/*
 * Registers the three public API implementations as Koin singletons, each also bound to its public
 * interface so that callers can resolve it by that type.
 */
package com.elrino.beauty_full.di

import com.elrino.beauty_full.api.VslBeautyFullAllFeatureApi
import com.elrino.beauty_full.api.VslBeautyFullShareApi
import com.elrino.beauty_full.api.common.VslBeautyFullCommonApi
import org.koin.dsl.bind
import org.koin.dsl.module

val apiModule = module {
    single { ShareApiImpl() } bind VslBeautyFullShareApi::class
    single { CommonApiImpl() } bind VslBeautyFullCommonApi::class
    single { AllFeatureApiImpl() } bind VslBeautyFullAllFeatureApi::class

}
