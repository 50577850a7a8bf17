/*
 * Parameter keys for the params of RemoveObjectAnalytics.track; for example, track("share",
 * REMOVE_OBJECT_PARAM_SHARE_TO to "x") yields params(share_to:x).
 */
package com.elrino.removeobject.utils.analytics

object RemoveObjectEventParam {
    /**
     * These are keys only; callers choose the values, since params accept Any.
     */
    const val REMOVE_OBJECT_PARAM_TIME_TO_SOLUTION = "time_to_solution"
    const val REMOVE_OBJECT_PARAM_TIME_TO_ACTION = "time_to_action"

    const val REMOVE_OBJECT_PARAM_FAILED_REASON = "failed_reason"

    const val REMOVE_OBJECT_PARAM_FEATURE_NAME = "feature_name"

    const val REMOVE_OBJECT_PARAM_SHARE_TO = "share_to"

    const val REMOVE_OBJECT_PARAM_OPTION = "option"
    const val REMOVE_OBJECT_PARAM_OPTION_NAME = "option_name"

    const val REMOVE_OBJECT_PARAM_STYLE = "style"

    const val REMOVE_OBJECT_PARAM_SCREEN = "screen"

    const val REMOVE_OBJECT_PARAM_SOURCE = "source"
    const val REMOVE_OBJECT_PARAM_SDK_VERSION = "sdk_version"
    const val REMOVE_OBJECT_PARAM_STATUS = "status"

}
