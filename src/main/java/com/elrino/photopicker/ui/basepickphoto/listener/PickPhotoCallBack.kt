package com.elrino.photopicker.ui.basepickphoto.listener

import com.elrino.photopicker.config.PhotoPickerConfig

/**
 * Hooks the host activity implements to configure the picker and receive its result.
 */
interface PickPhotoCallBack {

    /**
     * Configures the UI for the photo picker module.
     */
    fun setupUI()

    /**
     * Sets up the configuration for the photo picker.
     * This method allows customization of the photo picker module before it is displayed.
     */
    fun setUpConfig(): PhotoPickerConfig

    /**
     * Called when a result is returned from external source:
     * - [SourceImage.IMAGE_FROM_GALLERY] -> Photo picker
     * - [SourceImage.IMAGE_FROM_CAMERA] -> Camera
     * - [SourceImage.IMAGE_FROM_SAMPLE] -> Sample image selection
     */
    fun openNextScreen(path: String?, @SourceImage from: String)

    /**
     * Called when the system back button is pressed.
     * Use [onClickClose] to handle explicit UI close interactions (e.g., close button).
     */
    fun onBack()

    /**
     * Triggered when the user explicitly dismisses the photo picker via UI (e.g., close/cancel button).
     */
    fun onClickClose()

    /**
     * Legacy callback kept for backward compatibility.
     */
    @Deprecated(
        message = "Use onBack() for back system navigation, onClickClose() for handling close button press"
    )
    /**
     * BasePickPhotoActivity finishes on this, onBack and onClickClose alike.
     */
    fun onClose()

    /**
     * This method is called when camera screen should be opened.
     * You should replace your fragment with camera fragment.
     */
    fun onOpenCamera()
}
