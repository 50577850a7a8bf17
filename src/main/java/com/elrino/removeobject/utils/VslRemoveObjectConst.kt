package com.elrino.removeobject.utils

/**
 * Shared values: a bundle key for the origin image path, an API-key error message with code -101,
 * and download-status strings.
 */
object VslRemoveObjectConst {
    const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "key_bundle_path_image_origin"
    const val CANT_GET_API_KEY_ERROR = "can't get api key"
    const val CANT_GET_API_KEY_ERROR_CODE = -101
    const val DOWNLOAD_IMAGE_START = "download_image_start"
    const val DOWNLOAD_IMAGE_SUCCESS = "download_image_success"
    const val DOWNLOAD_IMAGE_FAILED = "download_image_failed"
}
