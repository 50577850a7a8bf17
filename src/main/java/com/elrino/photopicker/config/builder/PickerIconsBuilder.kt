/*
 * Gathers drawable resource IDs for the picker's icons and button backgrounds, each defaulting to
 * a library drawable. The setters use apply, so every call returns this builder for chaining.
 * build() passes the current values into PickerIcons by name, so the argument order there does not
 * need to match the field order.
 */
package com.elrino.photopicker.config.builder

import com.elrino.photopicker.R
import com.elrino.photopicker.config.PickerIcons

class PickerIconsBuilder {
    private var close: Int = R.drawable.ic_close_24
    private var camera: Int = R.drawable.ic_camera_select_photo
    private var addPhoto: Int = R.drawable.ic_add_photo
    private var selectedPhoto: Int = R.drawable.ic_select_photo
    private var unselectedPhoto: Int = R.drawable.ic_un_select_photo
    private var switchLens: Int = R.drawable.ic_switch_len
    private var captureButton: Int = R.drawable.btn_capture
    private var buttonMain: Int = R.drawable.bg_button_positive
    /**
     * This defaults to the same drawable as buttonMain, so both buttons look the same unless
     * setButtonNegative is called.
     */
    private var buttonNegative: Int = R.drawable.bg_button_positive

    /**
     * The Int is stored without any check; apply runs the assignment on this builder and returns
     * it.
     */
    fun setClose(icon: Int): PickerIconsBuilder = apply {
        close = icon
    }

    fun setCamera(icon: Int): PickerIconsBuilder = apply {
        camera = icon
    }

    fun setAddPhoto(icon: Int): PickerIconsBuilder = apply {
        addPhoto = icon
    }

    fun setSelectedPhoto(icon: Int): PickerIconsBuilder = apply {
        selectedPhoto = icon
    }

    fun setUnselectedPhoto(icon: Int): PickerIconsBuilder = apply {
        unselectedPhoto = icon
    }

    fun setSwitchLens(icon: Int): PickerIconsBuilder = apply {
        switchLens = icon
    }

    fun setCaptureButton(icon: Int): PickerIconsBuilder = apply {
        captureButton = icon
    }

    fun setButtonMain(icon: Int): PickerIconsBuilder = apply {
        buttonMain = icon
    }

    fun setButtonNegative(icon: Int): PickerIconsBuilder = apply {
        buttonNegative = icon
    }

    internal fun build(): PickerIcons {
        return PickerIcons(
            close = close,
            addPhoto = addPhoto,
            camera = camera,
            selectedPhoto = selectedPhoto,
            unselectedPhoto = unselectedPhoto,
            switchLens = switchLens,
            captureButton = captureButton,
            buttonMain = buttonMain,
            buttonNegative = buttonNegative,
        )
    }
}
