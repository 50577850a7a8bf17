/*
 * Declares the keys used in an AnalyticsEvent.Event parameter map; unlike EventName it is public,
 * and each key is a const val inlined wherever it is used.
 */
package com.elrino.vslclothes.util.analytics

object EventParam {
    const val PARAM_FEATURE_NAME = "feature_name"
    const val PARAM_STYLE = "style"
    const val PARAM_FAILED_REASON = "failed_reason"
    const val PARAM_OPTION = "option"
    const val PARAM_STATUS = "status"
    const val PARAM_SOURCE = "source"
    const val PARAM_SCREEN = "screen"
    const val PARAM_TIME_TO_SOLUTION = "time_to_solution"
    const val PARAM_TIME_TO_ACTION = "time_to_action"
    const val PARAM_SDK_VERSION = "sdk_version"
    const val PARAM_OPTION_NAME = "option_name"
    const val PARAM_SHARE_TO = "share_to"

}
