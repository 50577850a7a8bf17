/*
 * Holds more preference key names that SharedPref stores under; the default for each value is set
 * by the matching SharedPref property, not here.
 */
package com.elrino.enhance.utils.pref

object SharePrefConst {
    const val PREF_CURRENT_ENHANCE_GEN_FREE_TIMES = "current_enhance_gen_free_times"
    const val PREF_CURRENT_ENHANCE_DOWN_FREE_TIMES = "current_enhance_down_free_times"


    const val PREF_NUMBER_SHOW_DIALOG_SERVICE_FAILURE = "Failed_times"
    const val PREF_COUNT_NUMBER_GEN_FAILURE = "count_number_gen_failure"


    const val PREF_PATH_IMAGE_CROP_SAVED = "PREF_PATH_IMAGE_CROP_SAVED"
    const val PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_NORMAL = "show_436_dow_o_reward"


    const val PREF_LAST_DAY = "last_day"
    const val OPTIONAL_UPDATE_TIMES_SHOW = "optional_update_times_show"

    //service
    const val PREF_SERVICE_API_KEY = "service_api_key"

    const val PREF_SHOW_ENHANCE_INTRO_SCREEN = "is_show_enhance_intro_screen"

    const val PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE"
}
