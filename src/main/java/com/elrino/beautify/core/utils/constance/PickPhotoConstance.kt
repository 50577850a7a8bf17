/*
 * Bundle key strings for image source and path extras. KEY_IMAGE_WAS_GEN and KEY_BUNDLE_PATH_SAVED
 * hold values unlike their names, so pass the constant rather than retyping the name.
 */
package com.elrino.beautify.core.utils.constance

object PickPhotoConstance {
    const val KEY_BUNDLE_IMAGE_SOURCE = "KEY_BUNDLE_IMAGE_SOURCE"
    const val KEY_BUNDLE_FROM_PICK_PHOTO = "KEY_BUNDLE_FROM_PICK_PHOTO"
    const val KEY_BUNDLE_FROM_CHANGE_PHOTO = "KEY_BUNDLE_FROM_CHANGE_PHOTO"
    const val KEY_IMAGE_WAS_GEN = "KEY_BUNDLE_PATH_IMAGE_WAS_GEN"
    const val KEY_BUNDLE_PATH_IMAGE_ORIGIN = "KEY_BUNDLE_PATH_IMAGE_ORIGIN"
    const val KEY_BUNDLE_PATH_SAVED = "KEY_BUNDLE_BITMAP_ORIGIN"
}
