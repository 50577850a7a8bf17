/*
 * Declares the string values recorded against EventParam keys; as const vals they are copied into
 * each call site at compile time, so editing one here changes what gets reported only once callers
 * are rebuilt.
 */
package com.elrino.vslclothes.util.analytics

object EventValue {
    const val CAMERA_VALUE = "camera"
    const val LIBRARY_VALUE = "library"
    const val DEMO_VALUE = "demo"
    const val SUCCESS_VALUE = "success"
    const val NO_INTERNET_CONNECTION_VALUE = "no_internet_connection"
    const val SERVER_NOT_RESPONDING_VALUE = "server_not_responding"
    const val FAILED_VALUE = "failed"
    const val INAPPROPRIATE_RESULT_VALUE = "inappropriate_result"
    const val X_VALUE = "x"
    const val MESSENGER_VALUE = "messenger"
    const val FACEBOOK_VALUE = "facebook"
    const val TWITTER_VALUE = "twitter"
    const val INSTAGRAM_VALUE = "instagram"
    const val SDK_VALUE = "1.0.0"
    const val BEAUTIFY_VALUE = "beautify"
    const val ENHANCE_VALUE = "enhance"
    const val REMOVE_VALUE = "remove"
    const val OUTPAINTING_VALUE = "outpainting"
    const val HOME_VALUE = "home"
    const val OUTFIT_VALUE = "outfit"
    const val FITTING_VALUE = "fitting"
    const val HAIR_VALUE = "hair"
    const val ALL_VALUE = "all"
    const val ALL_FEATURE_VALUE = "all_feature"
    /**
     * Same text as EventParam.PARAM_OPTION but a separate constant, so editing one leaves the
     * other unchanged; STYLE_VALUE and SHARE_VALUE likewise match PARAM_STYLE and NAME_SHARE.
     */
    const val OPTION_VALUE = "option"
    const val SELECT_PHOTO_VALUE = "select_photo"
    const val SHARE_VALUE = "share"
    const val STYLE_VALUE = "style"
    const val BEATIFY_VALUE = "beatify"
    const val EMPTY = ""

}
