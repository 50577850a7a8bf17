/*
 * Holds the bundle key strings used to pass photo-picking flags and image paths.
 */
package com.elrino.vslclothes.util

object PickPhotoConstance {
    const val KEY_BUNDLE_FROM_CHANGE_PHOTO = "KEY_BUNDLE_FROM_CHANGE_PHOTO"
    const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
    const val KEY_BUNDLE_PATH_SAVED = "KEY_BUNDLE_BITMAP_ORIGIN"
    const val KEY_BUNDLE_FROM_PICK_PHOTO = "KEY_BUNDLE_FROM_PICK_PHOTO"
}
