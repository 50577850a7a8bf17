/*
 * Keeps fixed feature-key constants next to process-wide mutable fields for the current feature,
 * option, style, share target and start time.
 */
package com.elrino.beauty_full.utils.analytics

object FeatureConfig {
    const val KEY_FEATURE_OPEN_ALL = "KEY_FEATURE_OPEN_ALL"
    const val KEY_FEATURE_OPEN_BEAUTIFY = "KEY_FEATURE_OPEN_BEAUTIFY"
    const val KEY_FEATURE_OPEN_OUTFIT = "KEY_FEATURE_OPEN_OUTFIT"
    const val KEY_FEATURE_OPEN_ENHANCE = "KEY_FEATURE_OPEN_ENHANCE"
    const val KEY_FEATURE_OPEN_REMOVE = "KEY_FEATURE_OPEN_REMOVE"
    const val KEY_FEATURE_OPEN_FITTING = "KEY_FEATURE_OPEN_FITTING"
    const val KEY_FEATURE_OPEN_HAIR = "KEY_FEATURE_OPEN_HAIR"
    const val KEY_FEATURE_OPEN_OUT_PAINTING = "KEY_FEATURE_OPEN_OUT_PAINTING"
    /**
     * Every field keeps its last assigned value until overwritten. The time starts at 0, the
     * feature choice at KEY_FEATURE_OPEN_ALL, and the other strings empty.
     */
    var currentStartTime = 0L
    var currentFeatureNameChoose = KEY_FEATURE_OPEN_ALL
    var currentOption = ""
    var currentStyle = ""
    var currentShareTo = ""
}
