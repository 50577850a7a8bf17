/*
 * Fixed lowercase tokens for analytics parameter values, plus one version string; as const vals
 * they are inlined at call sites, so a changed value only reaches recompiled callers.
 */
package com.elrino.enhance.utils.analytics

object EnhanceEventValue {

    const val ENHANCE_ALL_FEATURE_VALUE: String = "all_feature"

    const val ENHANCE_ALL_VALUE: String = "all"

    /**
     * ENHANCE_BEATIFY_VALUE and ENHANCE_BEAUTIFY_VALUE hold different strings, so which constant a
     * caller picks decides the exact token sent.
     */
    const val ENHANCE_BEATIFY_VALUE: String = "beatify"

    const val ENHANCE_BEAUTIFY_VALUE: String = "beautify"

    const val ENHANCE_CAMERA_VALUE: String = "camera"

    const val ENHANCE_DEMO_VALUE: String = "demo"

    const val ENHANCE_ENHANCE_VALUE: String = "enhance"

    const val ENHANCE_FACEBOOK_VALUE: String = "facebook"

    const val ENHANCE_FAILED_VALUE: String = "failed"

    const val ENHANCE_FITTING_VALUE: String = "fitting"

    const val ENHANCE_HAIR_VALUE: String = "hair"

    const val ENHANCE_HOME_VALUE: String = "home"

    const val ENHANCE_INAPPROPRIATE_RESULT_VALUE: String = "inappropriate_result"

    const val ENHANCE_INSTAGRAM_VALUE: String = "instagram"

    const val ENHANCE_LIBRARY_VALUE: String = "library"

    const val ENHANCE_MESSENGER_VALUE: String = "messenger"

    const val ENHANCE_NO_INTERNET_CONNECTION_VALUE: String = "no_internet_connection"

    const val ENHANCE_OPTION_VALUE: String = "option"

    const val ENHANCE_OUTFIT_VALUE: String = "outfit"

    const val ENHANCE_OUTPAINTING_VALUE: String = "outpainting"

    const val ENHANCE_REMOVE_VALUE: String = "remove"

    /**
     * Unlike every other constant here, this holds a dotted version string rather than a
     * snake_case token.
     */
    const val ENHANCE_SDK_VALUE: String = "1.0.0"

    const val ENHANCE_SELECT_PHOTO_VALUE: String = "select_photo"

    const val ENHANCE_SERVER_NOT_RESPONDING_VALUE: String = "server_not_responding"

    const val ENHANCE_SHARE_VALUE: String = "share"

    const val ENHANCE_STYLE_VALUE: String = "style"

    const val ENHANCE_SUCCESS_VALUE: String = "success"

    /**
     * ENHANCE_TWITTER_VALUE and ENHANCE_X_VALUE are separate tokens, twitter and x, so each
     * reports as its own value.
     */
    const val ENHANCE_TWITTER_VALUE: String = "twitter"

    const val ENHANCE_X_VALUE: String = "x"
}
