/*
 * Holds analytics event names as compile-time string constants for use in tracking calls.
 */
package com.elrino.beautify.core.analytics

object EventName {
    const val CHOOSE_FEATURE = "choose_feature"
    const val CHOOSE_OPTION = "choose_option"
    const val GENERATE = "generate"
    const val GENERATE_RESULT = "generate_result"
    const val DOWNLOAD = "download"
    const val SHARE = "share"
    const val CHOOSE_STYLE = "choose_style"
    const val CHOOSE_IMAGE = "choose_image"

}
