/*
 * Tells the beauty-full module which of its seven features to show. Each flag is read from
 * SharedPref on every access, so a changed preference takes effect on the next read without
 * rebuilding this object.
 */
package com.elrino.perfectme.utils.all_feature.config

import com.elrino.beauty_full.api.config.ui.VslBeautyFullEnableFeatureConfig
import com.elrino.common.data.sharedpref.SharedPref

class EnableFeature(private val sharedPref: SharedPref) : VslBeautyFullEnableFeatureConfig {
    override val isShowBeautifyFeature: Boolean
        get() = sharedPref.isShowBeautifyFeature()
    override val isShowEnhanceFeature: Boolean
        get() = sharedPref.isShowEnhanceFeature()
    override val isShowExpandFeature: Boolean
        get() = sharedPref.isShowExpandFeature()
    override val isShowFittingFeature: Boolean
        get() = sharedPref.isShowFittingFeature()
    override val isShowHairFeature: Boolean
        get() = sharedPref.isShowHairFeature()
    override val isShowOutfitFeature: Boolean
        get() = sharedPref.isShowOutfitFeature()
    override val isShowRemoveFeature: Boolean
        get() = sharedPref.isShowRemoveFeature()

}
