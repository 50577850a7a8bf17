package com.elrino.photopicker.ui.basepickphoto.listener

import com.elrino.photopicker.config.PhotoPickerConfig

/**
 * Calls the picker module makes into its host.
 */
interface PickPhotoModuleCallBack {
    /**
     * Get photo picker config from the host app
     */
    fun getModuleConfig(): PhotoPickerConfig

    /**
     * Opens the camera in order to take pictures.
     *
     * This method should be called when the user wants to capture a new picture.
     * It triggers the camera screen, where the user can take a photo.
     *
     * Note: Calling this method will open the camera UI.
     */
    fun clickCamera()

}
