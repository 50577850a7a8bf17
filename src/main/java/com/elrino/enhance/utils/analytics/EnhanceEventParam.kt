/*
 * Parameter keys for the map carried by EnhanceAnalyticsEvent.EventEnhance; a key given twice
 * through the vararg form keeps only its last value.
 */
package com.elrino.enhance.utils.analytics

object EnhanceEventParam {
    const val ENHANCE_PARAM_FAILED_REASON = "failed_reason"
    const val ENHANCE_PARAM_FEATURE_NAME = "feature_name"
    /**
     * ENHANCE_PARAM_OPTION and ENHANCE_PARAM_OPTION_NAME are separate keys, so both can sit in one
     * event.
     */
    const val ENHANCE_PARAM_OPTION = "option"
    const val ENHANCE_PARAM_OPTION_NAME = "option_name"
    const val ENHANCE_PARAM_SCREEN = "screen"
    const val ENHANCE_PARAM_SDK_VERSION = "sdk_version"
    const val ENHANCE_PARAM_SHARE_TO = "share_to"
    const val ENHANCE_PARAM_SOURCE = "source"
    const val ENHANCE_PARAM_STATUS = "status"
    const val ENHANCE_PARAM_STYLE = "style"
    const val ENHANCE_PARAM_TIME_TO_ACTION = "time_to_action"
    const val ENHANCE_PARAM_TIME_TO_SOLUTION = "time_to_solution"
}
