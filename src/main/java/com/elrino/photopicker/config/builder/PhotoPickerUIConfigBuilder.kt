/*
 * Collects the picker's appearance settings through a small DSL. The colors, typography and icons
 * calls each configure their own nested builder in place using a receiver lambda. build() then
 * gathers the results of those builders together with the sample image into one
 * PhotoPickerUIConfig.
 */
package com.elrino.photopicker.config.builder

import com.elrino.photopicker.R
import com.elrino.photopicker.config.PhotoPickerUIConfig
import com.elrino.photopicker.model.ImageSample

// DSL Builder
class PhotoPickerUIConfigBuilder {
    private var colorsBuilder = PickerColorsBuilder()
    private var typographyBuilder = PickerTypographyBuilder()
    private var iconsBuilder = PickerIconsBuilder()
    private var sampleImage: ImageSample = ImageSample.Resource(R.drawable.sample_photo)

    /**
     * Calling colors twice runs both lambdas on the same builder, so a later call overrides only
     * the values it sets.
     */
    fun colors(init: PickerColorsBuilder.() -> Unit): PhotoPickerUIConfigBuilder {
        colorsBuilder.apply(init)
        return this
    }

    fun typography(init: PickerTypographyBuilder.() -> Unit): PhotoPickerUIConfigBuilder {
        typographyBuilder.apply(init)
        return this
    }

    fun icons(init: PickerIconsBuilder.() -> Unit): PhotoPickerUIConfigBuilder {
        iconsBuilder.apply(init)
        return this
    }

    fun setSampleImage(image: ImageSample): PhotoPickerUIConfigBuilder {
        sampleImage = image
        return this
    }

    internal fun build() = PhotoPickerUIConfig(
        colors = colorsBuilder.build(),
        font = typographyBuilder.build(),
        icons = iconsBuilder.build(),
        sampleImage,
    )
}
