/*
 * Keeps font resource IDs for four weights, defaulting to the bundled Gilroy fonts. Chained
 * setters let callers replace any weight. build() packs the current set into a PickerFont.
 */
package com.elrino.photopicker.config.builder

import com.elrino.photopicker.R
import com.elrino.photopicker.config.PickerFont

class PickerTypographyBuilder {
    private var regular: Int = R.font.gilroy_regular
    private var medium: Int = R.font.gilroy_medium
    private var semiBold: Int = R.font.gilroy_semibold
    private var bold: Int = R.font.gilroy_bold

    /**
     * The parameter has the same name as the field, so this is needed to reach the field; a bare
     * assignment would not compile because parameters are read-only.
     */
    fun setRegular(regular: Int): PickerTypographyBuilder = apply {
        this.regular = regular
    }

    fun setMedium(medium: Int): PickerTypographyBuilder = apply {
        this.medium = medium
    }

    fun setSemiBold(semiBold: Int): PickerTypographyBuilder = apply {
        this.semiBold = semiBold
    }

    fun setBold(bold: Int): PickerTypographyBuilder = apply {
        this.bold = bold
    }

    internal fun build(): PickerFont {
        return PickerFont(
            regular = regular,
            medium = medium,
            semiBold = semiBold,
            bold = bold,
        )
    }
}
