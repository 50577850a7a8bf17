/*
 * Bundles the language screen's layouts, two native ad setups, the language list and an optional
 * preselected language.
 */
package com.elrino.firstopen.vsltemplatecore.config

import com.elrino.firstopen.core.data.model.FOLanguage

data class LanguageConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig,
    val listLanguage: List<FOLanguage>,
    val languageSelected: FOLanguage? = null
)
