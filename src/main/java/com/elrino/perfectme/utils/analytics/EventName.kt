/*
 * Holds the event name strings the analytics layer reports, grouped into navigation, screen-view
 * and click events. Each is a compile-time constant, so callers inline the string, and renaming a
 * value here changes the name as logged.
 */
package com.elrino.perfectme.utils.analytics

object EventName {
    // ===== Screen navigation =====
    const val NAME_ALL_FEATURE_VIEW = "all_feature_view"

    const val NAME_GENERATE = "generate"
    const val NAME_GENERATE_RESULT = "generate_result"
    const val NAME_SHARE = "share"
    const val NAME_DOWNLOAD = "download"
    const val NAME_BACK = "back"


    // ===== View screens =====
    const val NAME_SELECT_PHOTO_VIEW = "select_photo_view"
    const val NAME_STYLE_VIEW = "style_view"
    const val NAME_OPTION_VIEW = "option_view"
    const val NAME_SHARE_VIEW = "share_view"

    // ===== Actions / clicks =====
    const val NAME_CHOOSE_FEATURE = "choose_feature"
    const val NAME_CHOOSE_IMAGE = "choose_image"
    const val NAME_GEN_CLICK = "gen_click"
    const val NAME_CHOOSE_STYLE = "choose_style"
    const val NAME_CHOOSE_OPTION = "choose_option"
    const val NAME_NEXT_CLICK = "next_click"
    const val NAME_APPLY_CLICK = "apply_click"
    const val NAME_DOWNLOAD_CLICK = "download_click"
    const val NAME_SHARE_CLICK = "share_click"
    const val NAME_BACK_CLICK = "back_click"
}
