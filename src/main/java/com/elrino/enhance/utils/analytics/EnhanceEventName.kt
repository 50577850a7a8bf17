/*
 * Event names handed to EnhanceAnalytics.track, which wraps each into an event for every
 * registered plugin; all values are lowercase snake_case strings inlined into callers as const
 * vals.
 */
package com.elrino.enhance.utils.analytics

object EnhanceEventName {
    const val ENHANCE_NAME_ALL_FEATURE_VIEW: String = "all_feature_view"

    /**
     * ENHANCE_NAME_BACK and ENHANCE_NAME_BACK_CLICK are distinct strings, so an event sent under
     * one never carries the other's name.
     */
    const val ENHANCE_NAME_BACK: String = "back"

    const val ENHANCE_NAME_BACK_CLICK: String = "back_click"

    const val ENHANCE_NAME_CHOOSE_FEATURE: String = "choose_feature"

    const val ENHANCE_NAME_CHOOSE_IMAGE: String = "choose_image"

    const val ENHANCE_NAME_CHOOSE_OPTION: String = "choose_option"

    const val ENHANCE_NAME_CHOOSE_STYLE: String = "choose_style"

    const val ENHANCE_NAME_DOWNLOAD: String = "download"

    const val ENHANCE_NAME_GENERATE: String = "generate"

    const val ENHANCE_NAME_GENERATE_RESULT: String = "generate_result"

    const val ENHANCE_NAME_GEN_CLICK: String = "gen_click"

    const val ENHANCE_NAME_OPTION_VIEW: String = "option_view"

    const val ENHANCE_NAME_SELECT_PHOTO_VIEW: String = "select_photo_view"

    const val ENHANCE_NAME_SHARE: String = "share"

    const val ENHANCE_NAME_SHARE_VIEW: String = "share_view"

    const val ENHANCE_NAME_STYLE_VIEW: String = "style_view"
}
