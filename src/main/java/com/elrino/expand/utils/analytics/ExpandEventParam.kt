/*
 * Holds the analytics parameter key strings. These are const vals and are inlined at each use, so
 * renaming a value changes the key that plugins receive everywhere.
 */
package com.elrino.expand.utils.analytics

object ExpandEventParam {
    const val EXPAND_PARAM_SDK_VERSION = "sdk_version"
    const val EXPAND_PARAM_SOURCE = "source"
    const val EXPAND_PARAM_FEATURE_NAME = "feature_name"
    const val EXPAND_PARAM_OPTION = "option"
    const val EXPAND_PARAM_OPTION_NAME = "option_name"
    const val EXPAND_PARAM_STYLE = "style"
    const val EXPAND_PARAM_SCREEN = "screen"
    const val EXPAND_PARAM_STATUS = "status"
    const val EXPAND_PARAM_FAILED_REASON= "failed_reason"
    const val EXPAND_PARAM_SHARE_TO= "share_to"
    const val EXPAND_PARAM_TIME_TO_ACTION = "time_to_action"
    const val EXPAND_PARAM_TIME_TO_SOLUTION = "time_to_solution"
}
