/*
 * Preference keys that SharedPref uses for the remaining settings. The strings are what is
 * actually stored, so renaming a value leaves existing saved data under the old key.
 */
package com.elrino.expand.utils.pref

object SharePrefConst {
    internal const val PREF_SERVICE_API_KEY = "service_api_key"
    internal const val PREF_PATH_IMAGE_CROP_SAVED = "PREF_PATH_IMAGE_CROP_SAVED"
    internal const val PREF_LAST_DAY = "last_day"
    internal const val PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE"
    internal const val PREF_SHOW_REWARD_DOWNLOAD_EXPAND_NORMAL = "show_425_dow_o_reward"

    internal const val PREF_CURRENT_EXPAND_DOWN_FREE_TIMES = "current_expand_down_free_times"
    internal const val PREF_CURRENT_EXPAND_GEN_FREE_TIMES = "current_expand_gen_free_times"
    internal const val OPTIONAL_UPDATE_TIMES_SHOW = "optional_update_times_show"
    internal const val PREF_SHOW_EXPAND_INTRO_SCREEN = "is_show_out_painting_intro_screen"
}
