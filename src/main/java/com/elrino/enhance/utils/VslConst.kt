/*
 * Shared constant keys, codes and sizes for the enhance feature; being const vals they are inlined
 * into callers at compile time, so a changed value only takes effect in recompiled code.
 */
package com.elrino.enhance.utils

object VslConst {

    const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
    const val ENHANCE_RESULT_RATIO = "enhance_result_ratio"
    const val SAVE_SUCCESS_RATIO_WIDTH = "SAVE_SUCCESS_RATIO_WIDTH"
    const val SAVE_SUCCESS_RATIO_HEIGHT = "SAVE_SUCCESS_RATIO_HEIGHT"

    const val ARG_PHOTO_PATH_ORIGIN = "ARG_PHOTO_PATH_ORIGIN"
    /**
     * The string value, not the constant name, is the key actually used, and it reads
     * ARG_PHOTO_GENERATED.
     */
    const val ARG_PATH_PHOTO_GENERATED = "ARG_PHOTO_GENERATED"
    const val ARG_PHOTO_PROMPT = "ARG_PHOTO_PROMPT"
    const val ARG_SCALE_VALUE = "ARG_SCALE_VALUE"
    const val ARG_RATIO_DISPLAY_NAME = "ARG_RATIO_DISPLAY_NAME"
    const val DOWNLOAD_IMAGE_SUCCESS = "DOWNLOAD_IMAGE_SUCCESS"
    const val DOWNLOAD_IMAGE_FAILED = "DOWNLOAD_IMAGE_FAILED"
    const val DOWNLOAD_IMAGE_START = "DOWNLOAD_IMAGE_START"
    const val HIGH_QUALITY_PX = 1024
    const val CANT_GET_API_KEY_ERROR = "can't get api key"
    const val NETWORK_LOST_CONNECTION = "LOST_CONNECTION"
    const val NETWORK_ERROR_CODE = -100
    const val CANT_GET_API_KEY_ERROR_CODE = -101
}
