/*
 * Resolves color resource IDs through the Context and packs them, together with the inherited text
 * colors, into a BeautyColorsV2 on build.
 */
package com.elrino.beautify.template2.config.module.ui.builder

import android.content.Context
import com.elrino.beautify.core.config.module.ui.builder.BaseColorsBuilder
import com.elrino.beautify.template2.config.module.ui.BeautyColorsV2

class BeautyColorsBuilderV2(context: Context) : BaseColorsBuilder(context = context) {
    /**
     * Both share colors stay 0 if their setters are never called, and build does not check for
     * that.
     */
    private var backgroundShareColor: Int = 0
    private var textShareColor: Int = 0

    override fun build(): BeautyColorsV2 {
        // The main value comes from the inherited textMain field.
        return BeautyColorsV2(
            textPrimary = this.textPrimary,
            textSecondary = this.textSecondary,
            main = this.textMain,
            textShare = this.textShareColor,
            backgroundShare = this.backgroundShareColor
        )
    }

    fun setBackgroundShareColor(color: Int): BeautyColorsBuilderV2 {
        // getColor turns the resource ID into a color int, so build receives resolved values
        // rather than IDs.
        this.backgroundShareColor = this.context.getColor(color)
        return this
    }

    fun setTextShareColor(color: Int): BeautyColorsBuilderV2 {
        this.textShareColor = this.context.getColor(color)
        return this
    }
}
