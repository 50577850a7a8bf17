/*
 * Holds string keys and error values shared inside this module, such as argument and bundle keys
 * and download-state names. Internal visibility keeps them out of reach of other modules.
 */
package com.elrino.expand.utils

internal object VslConst {
    const val ARG_RATIO_DISPLAY_NAME = "ARG_RATIO_DISPLAY_NAME"
    const val ARG_PHOTO_PATH_ORIGIN ="ARG_PHOTO_PATH_ORIGIN"
    const val ARG_PHOTO_PROMPT ="ARG_PHOTO_PROMPT"
    const val ARG_SCALE_VALUE ="ARG_SCALE_VALUE"
    const val ARG_PATH_PHOTO_GENERATED ="ARG_PHOTO_GENERATED"
    const val CANT_GET_API_KEY_ERROR = "can't get api key"
    const val CANT_GET_API_KEY_ERROR_CODE = -101
    const val SAVE_SUCCESS_RATIO_WIDTH = "SAVE_SUCCESS_RATIO_WIDTH"
    const val SAVE_SUCCESS_RATIO_HEIGHT = "SAVE_SUCCESS_RATIO_HEIGHT"
    const val DOWNLOAD_IMAGE_START = "DOWNLOAD_IMAGE_START"
    const val DOWNLOAD_IMAGE_FAILED = "DOWNLOAD_IMAGE_FAILED"
    const val DOWNLOAD_IMAGE_SUCCESS = "DOWNLOAD_IMAGE_SUCCESS"
    const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
}
