/*
 * Collects the two photo icon ids and a sample image id through chainable setters, then packs them
 * with the button and badge values inherited from BaseIconsBuilder into a BeautyIconsV1.
 */
package com.elrino.beautify.template1.config.module.ui.builder

import com.elrino.beautify.R
import com.elrino.beautify.core.config.module.ui.builder.BaseIconsBuilder
import com.elrino.beautify.template1.config.module.ui.BeautyIconsV1

class BeautyIconsBuilderV1 : BaseIconsBuilder() {
    /**
     * Both photo icons stay 0 unless set, while imageSample starts out as the bundled sample
     * drawable.
     */
    private var iconPhotoSelected = 0
    private var iconPhotoUnselected = 0
    private var imageSample = R.drawable.beautify_sample_image

    /**
     * The argument order has to follow the BeautyIconsV1 constructor, because the photo and sample
     * values are all Ints and swapping them would still compile.
     */
    override fun build(): BeautyIconsV1 {
        return BeautyIconsV1(
            buttonOval,
            buttonMain,
            iconPhotoSelected,
            iconPhotoUnselected,
            buttonClose,
            iconBadgeEdit,
            imageSample
        )
    }

    fun iconPhotoSelected(iconSelected: Int) = apply {
        this.iconPhotoSelected = iconSelected
    }

    fun iconPhotoUnSelected(iconUnselected: Int) = apply {
        this.iconPhotoUnselected = iconUnselected
    }

    fun imageSample(imageSample: Int) = apply {
        this.imageSample = imageSample
    }
}
