/*
 * Holds the event name strings passed to Analytics.track; each value reaches plugins unchanged as
 * the event's eventName.
 */
package com.elrino.fitting.analytics

object EventName {
    const val CHOOSE_IMAGE = "choose_image"
    const val CHOOSE_FEATURE = "choose_feature"
    const val CHOOSE_STYLE = "choose_style"
    const val GEN_CLICK = "gen_click"
    const val GENERATE = "generate"
    const val GENERATE_RESULT = "generate_result"
    const val DOWNLOAD = "download"
    const val CHOOSE_OPTION = "choose_option"

    const val BACK_TO_HOME = "back_to_home"
    const val BACK_CLICK = "back_click"
    const val BACK = "back"
}
