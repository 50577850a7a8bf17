/*
 * Holds string keys for remove-object settings, plus VALUE_SAMETIME, which is a stored value, not
 * a key: SharedPref returns it as the reward strategy when none is saved.
 */
package com.elrino.removeobject.utils.pref

internal object SharePrefConst {
    /**
     * Changing any key string below orphans data saved under the old string, since reads then
     * return their defaults.
     */
    const val PREF_UPDATE_APP = "update_app"
    const val PREF_CURRENT_ERASER_GEN_FREE_TIMES = "remove_gen_free_times"
    const val PREF_ERASER_DOWN_FREE_TIMES = "remove_down_free_times"
    const val PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE"
    const val PREF_COUNT_NUMBER_GEN_FAILURE = "count_number_gen_failure"
    const val PREF_COUNT_NUMBER_REMOVE_OBJECT_FREE = "count_number_remove_object_free"
    /**
     * The key text differs from the constant name, so renaming the constant keeps the stored
     * count, but editing the string resets it.
     */
    const val PREF_COUNT_NUMBER_SHOW_DIALOG_SERVICE_ERROR = "Failed_times"
    const val OPTIONAL_UPDATE_TIMES_SHOW = "optional_update_times_show"
    const val PREF_LAST_DAY = "last_day"
    const val PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH = "show_remove_gen_o_reward_high"
    const val PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL = "show_remove_gen_o_reward"
    const val PREF_LOG_USER_PROPERTIES_DATA = "PREF_LOG_USER_PROPERTIES_DATA"
    const val PREF_PATH_IMAGE_CROP_SAVED = "PREF_PATH_IMAGE_CROP_SAVED"
    const val PREF_SHOW_REMOVE_OBJ_INTRO_SCREEN = "is_show_remove_obj_intro_screen"
    const val PREF_LAST_TIME_OPEN_SPLASH = "last_time_open_splash"
    const val PREF_WARNING_INTEGRITY = "warning_integrity"
    const val PREF_SERVICE_API_KEY = "service_api_key"
    const val PREF_REMOTE_T2M_REWARD_GENERATE_STRATEGY = "ttm_reward_generate_strategy"
    const val VALUE_SAMETIME = "sametime"
}
