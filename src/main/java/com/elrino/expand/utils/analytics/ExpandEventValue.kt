/*
 * Holds the analytics value strings, grouped by blank lines. The groups are an SDK version string,
 * feature names, feature and option markers, demo, style, home and library names, failed and
 * success statuses, failure reasons, photo sources, all and remove, and share targets. Each is a
 * const val and is inlined at compile time, so changing a value changes what every call site
 * sends.
 */
package com.elrino.expand.utils.analytics

object ExpandEventValue {
    const val EXPAND_SDK_VALUE = "1.0.0"

    const val EXPAND_BEAUTIFY_VALUE = "beautify"
    const val EXPAND_BEATIFY_VALUE = "beatify"
    const val EXPAND_OUTPAINTING_VALUE = "outpainting"
    const val EXPAND_OUTFIT_VALUE = "outfit"
    const val EXPAND_FITTING_VALUE = "fitting"
    const val EXPAND_HAIR_VALUE = "hair"

    const val EXPAND_ALL_FEATURE_VALUE = "all_feature"
    const val EXPAND_OPTION_VALUE = "option"

    const val EXPAND_DEMO_VALUE = "demo"
    const val EXPAND_STYLE_VALUE = "style"
    const val EXPAND_HOME_VALUE = "home"
    const val EXPAND_LIBRARY_VALUE = "library"

    const val EXPAND_FAILED_VALUE = "failed"
    const val EXPAND_SUCCESS_VALUE = "success"

    const val EXPAND_NO_INTERNET_CONNECTION_VALUE = "no_internet_connection"
    const val EXPAND_SERVER_NOT_RESPONDING_VALUE = "server_not_responding"
    const val EXPAND_INAPPROPRIATE_RESULT_VALUE = "inappropriate_result"

    const val EXPAND_SELECT_PHOTO_VALUE = "select_photo"
    const val EXPAND_CAMERA_VALUE = "camera"

    const val EXPAND_ALL_VALUE = "all"
    const val EXPAND_REMOVE_VALUE = "remove"

    const val EXPAND_SHARE_VALUE = "share"
    const val EXPAND_INSTAGRAM_VALUE = "instagram"
    const val EXPAND_FACEBOOK_VALUE = "facebook"
    const val EXPAND_TWITTER_VALUE = "twitter"
    const val EXPAND_X_VALUE = "x"
    const val EXPAND_MESSENGER_VALUE = "messenger"

    const val EXPAND_EXPAND_VALUE = "expand"
}
