/*
 * Supplies a singleton UI config that overrides nothing from VslBeautyFullBaseUiConfig.
 */
package com.elrino.perfectme.utils.all_feature.config

import com.elrino.beauty_full.api.config.ui.VslBeautyFullBaseUiConfig

data object BeautyFullUiConfig : VslBeautyFullBaseUiConfig()
