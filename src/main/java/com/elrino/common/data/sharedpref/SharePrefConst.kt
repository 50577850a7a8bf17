/*
 * Collects string constants in one object: rating, permission, free-times and feature-visibility
 * names, plus ad and reward names written as a base with derived variants. Variants built by
 * templates over other const vals stay compile-time constants and track their base. Strings
 * spelled out in full, such as the load_ names, do not track it. Some constants hold their own
 * name as text, and some hold text that differs from their name.
 */
package com.elrino.common.data.sharedpref

object SharePrefConst {


    /**
     * The text equals the constant's name, so renaming the constant in code does not change the
     * string it holds.
     */
    const val PREF_LFO_VIEW_DONE = "PREF_LFO_VIEW_DONE"

    const val PREF_SAVE_RATING_IMPRESSION = "rate_save_done"
    const val PREF_EXIT_RATING_IMPRESSIONS = "rate_out_app"
    const val PREF_RATE_IN_APP = "rate_in_app"

    const val PREF_AD_INTER_SPLASH = "show_102_spl_a_inter"
    /**
     * Appends "_high" to the base, giving "show_102_spl_a_inter_high".
     */
    const val PREF_AD_INTER_SPLASH_HIGH = "${PREF_AD_INTER_SPLASH}_high"

    const val PREF_AD_BANNER_SPLASH = "show_101_spl_a_banner"
    const val PREF_AD_BANNER_SPLASH_HIGH = "${PREF_AD_BANNER_SPLASH}_high"

    const val PREF_REMOTE_NATIVE_LFO = "show_201_lfo1_n_native"
    /**
     * Built from PREF_REMOTE_NATIVE_LFO, so it resolves to "show_201_lfo1_n_native_high", even
     * though its name has a _1 that the base name lacks.
     */
    const val PREF_REMOTE_NATIVE_LFO_1_HIGH = "${PREF_REMOTE_NATIVE_LFO}_high"

    const val PREF_SHOW_NATIVE_OB_1 = "show_301_onb1_n_native"
    const val PREF_SHOW_NATIVE_OB_1_HIGH = "${PREF_SHOW_NATIVE_OB_1}_high"

    const val PREF_REMOTE_SHOW_NATIVE_LFO_2 = "show_202_lfo2_n_native"
    const val PREF_REMOTE_SHOW_NATIVE_LFO_2_HIGH = "${PREF_REMOTE_SHOW_NATIVE_LFO_2}_high"
    /**
     * The numbered variants append "high1" and "high2" with no underscore before the digit, so
     * this one is "show_202_lfo2_n_native_high1".
     */
    const val PREF_REMOTE_SHOW_NATIVE_LFO_2_HIGH_1 = "${PREF_REMOTE_SHOW_NATIVE_LFO_2}_high1"
    const val PREF_REMOTE_SHOW_NATIVE_LFO_2_HIGH_2 = "${PREF_REMOTE_SHOW_NATIVE_LFO_2}_high2"

    const val PREF_SHOW_NATIVE_OB_2 = "show_302_onb2_n_native"
    const val PREF_SHOW_NATIVE_OB_2_HIGH = "${PREF_SHOW_NATIVE_OB_2}_high"

    /**
     * Only this group and the lfo2 group have numbered high1 and high2 variants besides _high.
     */
    const val PREF_SHOW_NATIVE_OB_FULLSCREEN = "show_303_onb3_n_native"
    const val PREF_SHOW_NATIVE_OB_FULLSCREEN_HIGH = "${PREF_SHOW_NATIVE_OB_FULLSCREEN}_high"
    const val PREF_SHOW_NATIVE_OB_FULLSCREEN_HIGH_1 = "${PREF_SHOW_NATIVE_OB_FULLSCREEN}_high1"
    const val PREF_SHOW_NATIVE_OB_FULLSCREEN_HIGH_2 = "${PREF_SHOW_NATIVE_OB_FULLSCREEN}_high2"

    const val PREF_SHOW_NATIVE_OB_4 = "show_304_onb4_n_native"
    const val PREF_SHOW_NATIVE_OB_4_HIGH = "${PREF_SHOW_NATIVE_OB_4}_high"

    /**
     * Unlike the ad names above, this one has no _high companion.
     */
    const val PREF_SHOW_AD_OPEN = "show_103_rop_o_app_open"

    const val PREF_UPDATE_APP = "update_app"
    const val PREF_REQUEST_CAMERA_PERMISSION = "request_camera_permission"

    const val OPTIONAL_UPDATE_TIMES_SHOW = "optional_update_times_show"
    const val PREF_LAST_DAY = "last_day"
    const val PREF_PERMISSION_STORAGE = "permission_storage"
    const val PREF_PERMISSION_CAMERA = "permission_camera"
    const val PREF_PERMISSION_NOTIFICATION = "permission_notification"
    const val PREF_SHOW_REMOVE_OBJ_INTRO_SCREEN = "is_show_remove_obj_intro_screen"
    /**
     * The string says out_painting while the name says EXPAND, so search by the string when
     * tracing where it is read.
     */
    const val PREF_SHOW_EXPAND_INTRO_SCREEN = "is_show_out_painting_intro_screen"

    const val PREF_SERVICE_API_KEY = "service_api_key"

    /**
     * These current_ names are separate strings from the unprefixed ones below, for example
     * "current_enhance_down_free_times" versus "enhance_down_free_times".
     */
    const val PREF_CURRENT_ENHANCE_GEN_FREE_TIMES = "current_enhance_gen_free_times"
    const val PREF_CURRENT_ENHANCE_DOWN_FREE_TIMES = "current_enhance_down_free_times"
    const val PREF_CURRENT_EXPAND_GEN_FREE_TIMES = "current_expand_gen_free_times"
    const val PREF_CURRENT_EXPAND_DOWN_FREE_TIMES = "current_expand_down_free_times"
    /**
     * Named ERASER but holds "current_remove_down_free_times"; PREF_ERASER_DOWN_FREE_TIMES has the
     * same split.
     */
    const val PREF_CURRENT_ERASER_DOWN_FREE_TIMES = "current_remove_down_free_times"

    const val PREF_ENHANCE_DOWN_FREE_TIMES = "enhance_down_free_times"
    const val PREF_EXPAND_DOWN_FREE_TIMES = "expand_down_free_times"
    const val PREF_ERASER_DOWN_FREE_TIMES = "remove_down_free_times"

    const val PREF_HAIR_STYLE = "hair_style_category"
    const val LOG_GENERATE_RESULT = "log_generate_result"
    const val PREF_ENABLE_SHARE_TIKTOK = "remote_enable_share_tiktok"

    /**
     * The load_ names spell out their base text in full instead of using a template, so editing
     * PREF_REMOTE_SHOW_NATIVE_LFO_2 does not update them.
     */
    const val PREF_REMOTE_LOAD_NATIVE_LFO_2_HIGH_IN_SPLASH =
        "load_202_lfo2_n_native_high_splash"
    const val PREF_REMOTE_LOAD_NATIVE_LFO_2_HIGH_1_IN_INTER =
        "load_202_lfo2_n_native_high1_inter_splash"
    const val PREF_REMOTE_LOAD_NATIVE_LFO_2_HIGH_2_IN_LFO1 =
        "load_202_lfo2_n_native_high2_language_1"

    /**
     * Holds its own name as text, like PREF_LFO_VIEW_DONE.
     */
    const val PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE"
    const val PREF_REMOTE_LOAD_NATIVE_LFO_2_IN_LFO1 = "load_202_lfo2_n_native_language_1"

    /**
     * Like the lfo2 load names, these repeat the onb3 base text literally and stay unchanged if
     * PREF_SHOW_NATIVE_OB_FULLSCREEN changes.
     */
    const val PREF_LOAD_NATIVE_OB_FULLSCREEN_IN_OB2 = "load_303_onb3_n_native_high2_ob_2"
    const val PREF_LOAD_NATIVE_OB_FULLSCREEN_IN_LFO1 =
        "load_303_onb3_n_native_high_language_1"
    const val PREF_LOAD_NATIVE_OB_FULLSCREEN_IN_OB1 =
        "load_303_onb3_n_native_high1_onboard_1"

    const val PREF_LAST_TIME_OPEN_SPLASH = "last_time_open_splash"

    const val PREF_LOG_USER_PROPERTIES_DATA = "PREF_LOG_USER_PROPERTIES_DATA"

    /**
     * The name says T2M while the string begins with ttm.
     */
    const val PREF_REMOTE_T2M_REWARD_GENERATE_STRATEGY = "ttm_reward_generate_strategy"
    /**
     * Holds a plain word rather than a key-shaped string like the names around it.
     */
    const val VALUE_SAMETIME = "sametime"

    const val PREF_PATH_IMAGE_CROP_SAVED = "PREF_PATH_IMAGE_CROP_SAVED"

    const val SHOW_ENHANCE_FEATURE = "show_enhance_feature"
    const val PREF_SHOW_ENHANCE_INTRO_SCREEN = "is_show_enhance_intro_screen"
    const val PREF_WARNING_INTEGRITY = "warning_integrity"

    const val PREF_ONBOARDING_VIEW_DONE = "PREF_ONBOARDING_VIEW_DONE"

    /**
     * The string carries beauty rather than select_photo, and its _high form uses the usual
     * "_high" suffix.
     */
    const val SHOW_NATIVE_SELECT_PHOTO = "show_beauty_slp_a_native"
    const val SHOW_NATIVE_SELECT_PHOTO_HIGH = "${SHOW_NATIVE_SELECT_PHOTO}_high"

    // limit reward
    const val PREF_SHOW_REWARD_EXPAND_NORMAL = "show_421_gen_o_reward"
    /**
     * Each reward pair in this group appends "_high" to its base, for example
     * "show_421_gen_o_reward_high".
     */
    const val PREF_SHOW_REWARD_EXPAND_HIGH = "${PREF_SHOW_REWARD_EXPAND_NORMAL}_high"

    const val PREF_SHOW_REWARD_ENHANCE_NORMAL = "show_433_gen_o_reward"
    const val PREF_SHOW_REWARD_ENHANCE_HIGH = "${PREF_SHOW_REWARD_ENHANCE_NORMAL}_high"

    const val PREF_SHOW_REWARD_DOWNLOAD_EXPAND_NORMAL = "show_425_dow_o_reward"
    const val PREF_SHOW_REWARD_DOWNLOAD_EXPAND_HIGH = "${PREF_SHOW_REWARD_DOWNLOAD_EXPAND_NORMAL}_high"

    const val PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_NORMAL = "show_436_dow_o_reward"
    const val PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_HIGH = "${PREF_SHOW_REWARD_DOWNLOAD_ENHANCE_NORMAL}_high"

    const val PREF_SHOW_REWARD_DOWNLOAD_ERASER_NORMAL = "show_415_dow_o_reward"
    const val PREF_SHOW_REWARD_DOWNLOAD_ERASER_HIGH = "${PREF_SHOW_REWARD_DOWNLOAD_ERASER_NORMAL}_high"

    const val PRE_NUMBER_SHOW_SERVICE_FAILED = "failed_times"

    /**
     * Each SHOW_*_FEATURE constant holds its own name in lower case, as SHOW_ENHANCE_FEATURE above
     * does.
     */
    const val SHOW_EXPAND_FEATURE = "show_expand_feature"
    const val SHOW_REMOVE_FEATURE = "show_remove_feature"
    const val SHOW_BEAUTIFY_FEATURE = "show_beautify_feature"
    const val SHOW_HAIR_FEATURE = "show_hair_feature"
    const val SHOW_OUTFIT_FEATURE = "show_outfit_feature"
    const val SHOW_FITTING_FEATURE = "show_fitting_feature"

}
