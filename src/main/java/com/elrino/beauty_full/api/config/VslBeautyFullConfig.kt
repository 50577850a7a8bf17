/*
 * One host-implemented configuration that combines UI, callbacks, common values, share actions,
 * feature toggles and ad settings. VslBeautyFullEntry.initialize takes a single instance and
 * passes it to getConfigModule, so that one object fills every one of these roles.
 */
package com.elrino.beauty_full.api.config

import com.elrino.beauty_full.api.config.ads.VslBeautyFullAllFeatureAdsConfig
import com.elrino.beauty_full.api.config.callback.VslBeautyFullAllFeatureAction
import com.elrino.beauty_full.api.config.callback.VslBeautyFullShareAction
import com.elrino.beauty_full.api.config.ui.VslBeautyFullAllFeatureUiConfig
import com.elrino.beauty_full.api.config.ui.VslBeautyFullEnableFeatureConfig

interface VslBeautyFullConfig :
    VslBeautyFullAllFeatureUiConfig,
    VslBeautyFullAllFeatureAction,
    VslBeautyFullCommonConfig,
    VslBeautyFullShareAction,
    VslBeautyFullEnableFeatureConfig,
    VslBeautyFullAllFeatureAdsConfig
