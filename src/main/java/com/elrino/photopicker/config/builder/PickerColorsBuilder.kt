/*
 * Holds the picker's colors as ARGB Ints, each starting from a fixed default. Chained setters
 * return this same builder so callers can replace any color. build() turns the current values into
 * a PickerColors.
 */
package com.elrino.photopicker.config.builder

import android.graphics.Color
import com.elrino.photopicker.config.PickerColors

class PickerColorsBuilder {
    private var primary: Int = Color.BLACK
    private var background: Int = Color.WHITE
    private var textPrimary: Int = Color.BLACK
    private var textSecondary: Int = Color.GRAY
    /**
     * The eight-digit form puts alpha first, so this white is partly transparent.
     */
    private var backgroundTextDemo = Color.parseColor("#4DFFFFFF")
    private var bgNegativeDialog = Color.parseColor("#9B9B9B")

    fun setPrimary(color: Int): PickerColorsBuilder {
        primary = color
        return this
    }

    fun setBackground(color: Int): PickerColorsBuilder {
        background = color
        return this
    }

    fun setTextPrimary(color: Int): PickerColorsBuilder {
        textPrimary = color
        return this
    }

    fun setTextSecondary(color: Int): PickerColorsBuilder {
        textSecondary = color
        return this
    }

    fun setBackgroundTextDemo(color: Int): PickerColorsBuilder {
        backgroundTextDemo = color
        return this
    }

    fun setBgNegativeDialog(color: Int): PickerColorsBuilder {
        bgNegativeDialog = color
        return this
    }

    /**
     * Each call reads the current fields, so setters called afterwards do not change a
     * PickerColors that was already built.
     */
    internal fun build(): PickerColors {
        return PickerColors(
            primary = primary,
            background = background,
            textPrimary = textPrimary,
            textSecondary = textSecondary,
            backgroundTextDemo = backgroundTextDemo,
            bgNegativeDialog = bgNegativeDialog,
        )
    }
}
