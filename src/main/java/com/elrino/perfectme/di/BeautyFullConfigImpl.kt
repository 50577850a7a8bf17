/*
 * Builds the VslBeautyFullConfig that the BeautyFull feature reads, using Kotlin interface
 * delegation to forward each sub-interface to one object. Three lookups use the Koin scope passed
 * in. The UI and share delegates are fixed objects, and the ads config is created new.
 */
package com.elrino.perfectme.di

import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.api.config.ads.VslBeautyFullAllFeatureAdsConfig
import com.elrino.beauty_full.api.config.callback.VslBeautyFullAllFeatureAction
import com.elrino.beauty_full.api.config.callback.VslBeautyFullShareAction
import com.elrino.beauty_full.api.config.ui.VslBeautyFullAllFeatureUiConfig
import com.elrino.beauty_full.api.config.ui.VslBeautyFullEnableFeatureConfig
import com.elrino.beauty_full.api.config.ui.VslBeautyFullShareUiConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.all_feature.config.AllFeatureAction
import com.elrino.perfectme.utils.all_feature.config.BeautyFullUiConfig
import com.elrino.perfectme.utils.all_feature.config.ShareAction
import com.elrino.perfectme.utils.all_feature.config.VslBeautyFullAdsConfig
import org.koin.core.scope.Scope

/**
 * Delegates are resolved once, at construction. Construction fails if the common config, the
 * enable-feature config or SharedPref is not registered, and the delegates never change
 * afterwards.
 */
class BeautyFullConfigImpl(scope: Scope) : VslBeautyFullConfig,
    VslBeautyFullCommonConfig by scope.get(),
    VslBeautyFullEnableFeatureConfig by scope.get(),
    VslBeautyFullShareUiConfig by BeautyFullUiConfig,
    VslBeautyFullAllFeatureUiConfig by BeautyFullUiConfig,
    VslBeautyFullShareAction by ShareAction,
    VslBeautyFullAllFeatureAdsConfig by VslBeautyFullAdsConfig(),
    VslBeautyFullAllFeatureAction by AllFeatureAction(scope.get<SharedPref>())
