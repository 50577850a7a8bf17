/*
 * Turns color resource ids into color values as each setter is called, using the supplied Context,
 * and packs the results into BaseColors on build.
 */
package com.elrino.beautify.core.config.module.ui.builder

import android.content.Context
import androidx.annotation.ColorRes
import com.elrino.beautify.core.config.module.ui.BaseColors

open class BaseColorsBuilder(val context: Context) {

    /**
     * Each field holds a resolved color, not a resource id. Unset fields stay 0, which as a color
     * int is fully transparent black.
     */
    var textPrimary: Int = 0
    var textSecondary: Int = 0
    var textMain: Int = 0

    fun setTextPrimaryColor(@ColorRes color: Int) = apply {
        // Context.getColor throws Resources.NotFoundException if the id does not name a color
        // resource.
        textPrimary = context.getColor(color)
    }

    fun setTextSecondaryColor(@ColorRes color:Int) = apply {
        textSecondary = context.getColor(color)
    }

    fun setTextMainColor(@ColorRes color: Int) = apply {
        textMain = context.getColor(color)
    }

    internal open fun build() = BaseColors(
        textPrimary = textPrimary,
        textSecondary = textSecondary,
        main = textMain
    )
}
