/*
 * Values the host supplies to all screens. currentImage and originalImage are StateFlows, so
 * consumers can observe image changes instead of reading them once.
 */
package com.elrino.beauty_full.api.config

import kotlinx.coroutines.flow.StateFlow

interface VslBeautyFullCommonConfig {
    val authority: String

    val emailReport: String

    val appName: String

    val appLinkWithTag: String

    val languageCode: String

    val currentImage: StateFlow<String>

    val originalImage: StateFlow<String>
}
