/*
 * Supplies the string values placed into event parameters, such as screens, features, outcomes,
 * failure reasons, share targets and fixed labels. Several constants share one string, so the
 * logged value alone cannot tell those constants apart.
 */
package com.elrino.perfectme.utils.analytics

object EventValue {
    const val EMPTY = ""
    const val ALL_VALUE = "all"

    const val HOME_VALUE = "home"
    const val CAMERA_VALUE = "camera"
    const val OPTION_VALUE = "option"
    const val LIBRARY_VALUE = "library"
    
    const val SELECT_PHOTO_VALUE = "select_photo"

    /**
     * REMOVE_VALUE and REMOVE_CLICK_OBJ_VALUE hold the same string, and so do the outfit and hair
     * pairs below.
     */
    const val REMOVE_VALUE = "remove"
    const val REMOVE_CLICK_OBJ_VALUE = "remove"

    const val OUTFIT_VALUE = "outfit"
    const val OUT_FIT_CLICK_VALUE = "outfit"

    const val HAIR_VALUE = "hair"
    const val HAIR_CLICK_VALUE = "hair"

    const val OUTPAINTING_VALUE = "outpainting"
    const val EXPAND_VALUE = "expand"
    /**
     * This equals OUTPAINTING_VALUE rather than EXPAND_VALUE, so an expand click logs as
     * outpainting.
     */
    const val EXPAND_CLICK_VALUE = "outpainting"

    // ===== Success / failure =====
    const val SUCCESS_VALUE = "success"
    const val FAILED_VALUE = "failed"

    // ===== Style / option =====
    const val NONE_VALUE = "none"
    const val STYLE_VALUE = "style"

    // ===== Failure reasons =====
    const val NO_INTERNET_CONNECTION_VALUE = "no_internet_connection"
    const val SERVER_NOT_RESPONDING_VALUE = "server_not_responding"
    const val INAPPROPRIATE_RESULT_VALUE = "inappropriate_result"

    // ===== Share =====
    const val FACEBOOK_VALUE = "facebook"
    const val INSTAGRAM_VALUE = "instagram"
    const val TWITTER_VALUE = "twitter"
    const val MESSENGER_VALUE = "messenger"
    const val X_VALUE = "x"

    const val SHARE_VALUE = "share"
    const val BEAUTIFY_VALUE = "beautify"
    const val ENHANCE_VALUE = "enhance"
    const val FITTING_VALUE = "fitting"


    const val ALL_FEATURE_VALUE = "all_feature"

    /**
     * This equals ALL_VALUE, while ALL_FEATURE_VALUE above is a different string.
     */
    const val BEAUTY_FULL_CLICK_VALUE = "all"
    const val BEAUTY_CLICK_VALUE = "beautify"
    const val ENHANCE_CLICK_VALUE = "enhance"
    const val FITTING_CLICK_VALUE = "fitting"


    const val DEMO_VALUE = "demo"
    /**
     * This is a fixed string, so changing it changes every value logged from this constant.
     */
    const val SDK_VALUE = "1.0.0"
}
