/*
 * Declares the drawable resource IDs for the all-feature screen's four buttons.
 */
package com.elrino.beauty_full.api.config.ui

interface VslBeautyFullAllFeatureUiConfig {
    val backButton: Int
    val downloadButton: Int
    val changeImageButton: Int
    val reportButton: Int
}
