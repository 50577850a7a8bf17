/*
 * Holds the parameter keys used in event maps; as const values, they are inlined into each call
 * site at compile time.
 */
package com.elrino.fitting.analytics

object EventParam {
    const val SOURCE = "source"
    const val FEATURE_NAME = "feature_name"
    const val STYLE = "style"
    const val STATUS = "status"
    const val TIME_TO_SOLUTION = "time_to_solution"
    const val FAILED_REASON = "failed_reason"
    const val SCREEN = "screen"
    const val TIME_TO_GENERATE = "time_to_generate"
    const val TIME_TO_ACTION = "time_to_action"
    const val SDK_VERSION = "sdk_version"
    const val OPTION = "option"
}
