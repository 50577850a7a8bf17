/*
 * Holds preference keys for the beautify toggles, the style JSON and the failure count. Each
 * string matches the Remote Config parameter that RemoteConfigRepoImpl reads for the same value.
 */
package com.elrino.beautify.core.data.source.sharepref

internal object AiBeautifyConst {
    //  Mode
    const val PREF_BEAUTIFY_EYES = "beautify_eyes"
    const val PREF_BEAUTIFY_LIPS = "beautify_lips"
    const val PREF_BEAUTIFY_VLINE = "beautify_vline"
    const val PREF_BEAUTIFY_SMILE = "beautify_smile"
    const val PREF_BEAUTIFY_TEETH = "beautify_teeth"
    const val PREF_BEAUTIFY_SKIN = "beautify_skin"
    const val PREF_BEAUTIFY_JSON_STYLE = "beauty_style"

    //  Failed time
    const val PREF_FAILED_TIME = "failed_times"
}
