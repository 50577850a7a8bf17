/*
 * Defines fixed lowercase strings for analytics parameters, grouped by the requested feature, the
 * outcome, where the action starts and the share or entry target. They are compile-time constants,
 * so Kotlin inlines them at each use site, and a changed value reaches callers in other modules
 * only after those are recompiled.
 */
package com.elrino.removeobject.utils.analytics

object RemoveObjectEventValue {

    // custom request
    const val REMOVE_OBJECT_REMOVE_VALUE = "remove"
    /**
     * Spelled differently from REMOVE_OBJECT_BEAUTIFY_VALUE, so the two constants give distinct
     * strings and are not interchangeable.
     */
    const val REMOVE_OBJECT_BEATIFY_VALUE = "beatify"
    const val REMOVE_OBJECT_ALL_VALUE = "all"
    const val REMOVE_OBJECT_ALL_FEATURE_VALUE = "all_feature"
    const val REMOVE_OBJECT_OUTFIT_VALUE = "outfit"
    const val REMOVE_OBJECT_HAIR_VALUE = "hair"
    const val REMOVE_OBJECT_OUTPAINTING_VALUE = "outpainting"
    const val REMOVE_OBJECT_STYLE_VALUE = "style"


    // custom status
    const val REMOVE_OBJECT_SUCCESS_VALUE = "success"
    const val REMOVE_OBJECT_FAILED_VALUE = "failed"
    const val REMOVE_OBJECT_NO_INTERNET_CONNECTION_VALUE = "no_internet_connection"
    const val REMOVE_OBJECT_INAPPROPRIATE_RESULT_VALUE = "inappropriate_result"
    const val REMOVE_OBJECT_SERVER_NOT_RESPONDING_VALUE = "server_not_responding"

    // take place
    const val REMOVE_OBJECT_HOME_VALUE = "home"
    const val REMOVE_OBJECT_LIBRARY_VALUE = "library"
    const val REMOVE_OBJECT_DEMO_VALUE = "demo"

    // share platform
    const val REMOVE_OBJECT_SHARE_VALUE = "share"
    const val REMOVE_OBJECT_INSTAGRAM_VALUE = "instagram"
    const val REMOVE_OBJECT_FACEBOOK_VALUE = "facebook"
    const val REMOVE_OBJECT_TWITTER_VALUE = "twitter"
    /**
     * Separate from the twitter value, so anything grouping by platform sees two distinct strings.
     */
    const val REMOVE_OBJECT_X_VALUE = "x"
    const val REMOVE_OBJECT_MESSENGER_VALUE = "messenger"
    const val REMOVE_OBJECT_CAMERA_VALUE = "camera"
    const val REMOVE_OBJECT_OPTION_VALUE = "option"
    const val REMOVE_OBJECT_SELECT_PHOTO_VALUE = "select_photo"
    const val REMOVE_OBJECT_FITTING_VALUE = "fitting"
    const val REMOVE_OBJECT_BEAUTIFY_VALUE = "beautify"


    const val REMOVE_OBJECT_SDK_VALUE = "1.0.0"

}
