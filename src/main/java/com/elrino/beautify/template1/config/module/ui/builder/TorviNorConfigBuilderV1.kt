/*
 * Assembles a TorviNorConfigV1 from five section builders, one each for colors, font, icons,
 * animations and strings. Callers set up a section by passing a block to the matching method,
 * which runs the block on that section's builder and returns this builder so calls can be chained.
 * build then calls build on every section builder. All configuration therefore has to happen
 * before build, and each call to build reads the builders' current state.
 */
package com.elrino.beautify.template1.config.module.ui.builder

import android.content.Context

import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseColors
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseStrings
import com.elrino.beautify.core.config.module.ui.builder.BaseAnimationsBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseColorsBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseFontBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseStringsBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseUIConfigBuilder
import com.elrino.beautify.template1.config.module.ui.BeautyIconsV1
import com.elrino.beautify.template1.config.module.ui.TorviNorConfigV1

class TorviNorConfigBuilderV1(context: Context) :
    BaseUIConfigBuilder<BaseColors, BaseFont, BeautyIconsV1, BaseAnimations, BaseStrings>() {
    /**
     * Only the colors builder needs the Context, which it gets when this builder is constructed.
     */
    private val colorsBuilder = BaseColorsBuilder(context)
    private val fontBuilder = BaseFontBuilder()
    private val iconsBuilder = BeautyIconsBuilderV1()
    private val animationsBuilder = BaseAnimationsBuilder()
    private val stringsBuilder = BaseStringsBuilder()

    /**
     * Each of these overrides builds one section on its own, using the same builder that build
     * uses for the whole config.
     */
    override fun buildColors(): BaseColors = colorsBuilder.build()
    override fun buildFont(): BaseFont = fontBuilder.build()
    override fun buildIcons(): BeautyIconsV1 = iconsBuilder.build()
    override fun buildAnimations(): BaseAnimations = animationsBuilder.build()
    override fun buildStrings(): BaseStrings = stringsBuilder.build()

    /**
     * This calls the section builders directly instead of the buildX overrides, so a subclass that
     * overrides one of those would not change the result.
     */
    override fun build(): TorviNorConfigV1 {
        return TorviNorConfigV1(
            colorsBuilder.build(),
            fontBuilder.build(),
            iconsBuilder.build(),
            animationsBuilder.build(),
            stringsBuilder.build()
        )
    }

    /**
     * Repeated calls all work on the same builder instance, so settings accumulate and a later
     * block replaces only the values it sets.
     */
    fun colors(init: BaseColorsBuilder.() -> Unit) = apply {
        colorsBuilder.apply(init)
    }

    fun textFont(init: BaseFontBuilder.() -> Unit) = apply {
        fontBuilder.apply(init)
    }

    fun icons(init: BeautyIconsBuilderV1.() -> Unit) = apply {
        iconsBuilder.apply(init)
    }

    fun strings(init: BaseStringsBuilder.() -> Unit) = apply {
        stringsBuilder.apply(init)
    }

    fun animations(init: BaseAnimationsBuilder.() -> Unit) = apply {
        animationsBuilder.apply(init)
    }
}
