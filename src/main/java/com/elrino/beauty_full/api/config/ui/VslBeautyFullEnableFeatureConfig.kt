/*
 * Declares one boolean per feature that decides whether that feature is shown; implementers must
 * supply every flag, since none has a default.
 */
package com.elrino.beauty_full.api.config.ui

interface VslBeautyFullEnableFeatureConfig {
    val isShowFittingFeature: Boolean
    val isShowHairFeature: Boolean
    val isShowRemoveFeature: Boolean
    val isShowEnhanceFeature: Boolean
    val isShowExpandFeature: Boolean
    val isShowOutfitFeature: Boolean
    val isShowBeautifyFeature: Boolean

}
