/*
 * Holds the event name strings used in analytics tracking, all in lower snake case. These are
 * const vals and are inlined where used, so changing a value changes the name sent from every call
 * site.
 */
package com.elrino.expand.utils.analytics

object ExpandEventName {
    const val EXPAND_NAME_CHOOSE_IMAGE = "choose_image"
    const val EXPAND_NAME_CHOOSE_FEATURE = "choose_feature"
    const val EXPAND_NAME_CHOOSE_STYLE = "choose_style"
    const val EXPAND_NAME_CHOOSE_OPTION = "choose_option"
    const val EXPAND_NAME_GEN_CLICK = "gen_click"
    const val EXPAND_NAME_GENERATE = "generate"
    const val EXPAND_NAME_ALL_FEATURE_VIEW = "all_feature_view"
    const val EXPAND_NAME_SELECT_PHOTO_VIEW = "select_photo_view"
    const val EXPAND_NAME_STYLE_VIEW = "style_view"
    const val EXPAND_NAME_OPTION_VIEW = "option_view"

    const val EXPAND_NAME_GENERATE_RESULT = "generate_result"
    const val EXPAND_NAME_SHARE = "share"
    const val EXPAND_NAME_SHARE_VIEW = "share_view"
    const val EXPAND_NAME_DOWNLOAD = "download"
    const val EXPAND_NAME_BACK_CLICK = "back_click"
    const val EXPAND_NAME_BACK = "back"
}
