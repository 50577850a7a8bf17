package com.elrino.photopicker.config.builder

import android.content.Context
import com.elrino.photopicker.config.PhotoPickerSystemConfig

/** System options of the picker: image types, the camera and "add photos" tiles, camera zoom. */
class PickerSystemConfigBuilder(context: Context) {
    /**
     * Only the package name is kept, so the builder holds no Context.
     */
    private val packageName = context.packageName
    /**
     * The same default list as PhotoPickerRepository.
     */
    var mimeTypes: Array<String> = arrayOf("image/png", "image/jpg", "image/jpeg", "image/webp")
    var isVisibilityAddPhoto = true
    var isVisibilityCamera = true
    var enableCameraZoom = true

    /**
     * Internal, so only this module turns the options into a config.
     */
    internal fun build() = PhotoPickerSystemConfig(packageName, mimeTypes, isVisibilityAddPhoto, isVisibilityCamera, enableCameraZoom)
}
