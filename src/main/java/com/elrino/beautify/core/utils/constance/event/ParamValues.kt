/*
 * String values for event parameters, grouped by screen, photo source, exit choice, result status
 * and reason, apply action, beauty option and style. The option and style values are what
 * toBeautyOptionParam and beautyParamToStyle return, so changing one here changes the text those
 * mappers produce.
 */
package com.elrino.beautify.core.utils.constance.event

object ParamValues {
    // ================== SCREEN ==================
    const val SCREEN_SHARE = "share"
    const val SCREEN_RESULT = "result"
    const val SCREEN_PREVIEW = "preview"
    const val SCREEN_EXIT = "beautify_exit_pop_up"
    const val SCREEN_BEAUTIFY = "beautify"
    const val SCREEN_SELECT_PHOTO = "select_photo"
    const val SCREEN_EDIT = "edit"

    // ================== SOURCE ==================
    const val SOURCE_CAMERA = "camera"
    const val SOURCE_DEMO = "demo"
    const val SOURCE_LIBRARY = "library"

    // ================== EXIT / SAVE ==================
    const val STATUS_NO = "No"
    const val STATUS_SAVE = "save"
    const val STATUS_EXIT = "exit"
    const val STATUS_EXPLORE_MORE = "explore_more"

    // ================== RESULT ==================
    const val STATUS_SUCCESS = "success"
    const val STATUS_FAILED = "failed"

    const val REASON_NETWORK = "network"
    const val REASON_USER_STORAGE = "user_storage"
    const val REASON_SERVICE = "service"

    const val STATUS_TRY_AGAIN = "try_again"

    //================Apply=========================
    const val STATUS_CHANGE = "change"
    const val STATUS_APPLY = "apply"

    //============Option============
    const val OPTION_VLINE = "v_line"
    const val OPTION_EYES = "eyes"
    const val OPTION_SKIN = "skin"
    const val OPTION_LIPS= "lips"
    const val OPTION_TEETH = "teeth"
    const val OPTION_SMILE = "smile"

    //=================Style===============
    const val STYLE_SKIN_GLOW ="glow_skin"
    const val STYLE_TEETH_WHITEN="pretty_whiten"
    const val STYLE_VLINE_BASE ="vline"
    const val STYLE_VLINE_OVAL = "oval"
    const val STYLE_VLINE_HEART="heart"
    const val STYLE_VLINE_DIAMOND="diamond"
}
