/*
 * Top-level DSL builder for TorviNorConfigV2. Each of the five block methods runs its lambda on
 * one long-lived sub-builder and returns this, so calls can chain. build then asks every
 * sub-builder for its product and assembles the results. Only the colors builder receives the
 * Context. Blocks may be called any number of times and in any order before build. They all edit
 * the same sub-builder, so a later setter call replaces an earlier one.
 */
package com.elrino.beautify.template2.config.module.ui.builder

import android.content.Context
import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.builder.BaseAnimationsBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseFontBuilder
import com.elrino.beautify.core.config.module.ui.builder.BaseUIConfigBuilder
import com.elrino.beautify.template2.config.module.ui.BeautyColorsV2
import com.elrino.beautify.template2.config.module.ui.BeautyIconsV2
import com.elrino.beautify.template2.config.module.ui.BeautyStringsV2
import com.elrino.beautify.template2.config.module.ui.TorviNorConfigV2

class TorviNorConfigBuilderV2(context: Context) : BaseUIConfigBuilder<
    BeautyColorsV2,
    BaseFont,
    BeautyIconsV2,
    BaseAnimations,
    BeautyStringsV2
>() {
    // Each sub-builder is created once per config builder, so its state persists across repeated
    // blocks and repeated build calls.
    private val colorsBuilder: BeautyColorsBuilderV2 = BeautyColorsBuilderV2(context = context)
    private val fontBuilder: BaseFontBuilder = BaseFontBuilder()
    private val iconsBuilder: BeautyIconsBuilderV2 = BeautyIconsBuilderV2()
    private val animationsBuilder: BaseAnimationsBuilder = BaseAnimationsBuilder()
    private val stringsBuilder: BeautyStringsBuilderV2 = BeautyStringsBuilderV2()

    // The lambda runs immediately on colorsBuilder, and nothing is deferred until build.
    fun colors(init: BeautyColorsBuilderV2.() -> Unit): TorviNorConfigBuilderV2{
        colorsBuilder.init()
        return this
    }

    fun textFont(init: BaseFontBuilder.() -> Unit): TorviNorConfigBuilderV2{
        fontBuilder.init()
        return this
    }

    fun animations(init: BaseAnimationsBuilder.() -> Unit): TorviNorConfigBuilderV2{
        animationsBuilder.init()
        return this
    }

     fun icons(init: BeautyIconsBuilderV2.() -> Unit): TorviNorConfigBuilderV2{
        iconsBuilder.init()
        return this
    }

    fun strings(init: BeautyStringsBuilderV2.() -> Unit): TorviNorConfigBuilderV2{
        stringsBuilder.init()
        return this
    }
    // These overrides only delegate to the matching sub-builder. build calls them, so each build
    // call rebuilds from the sub-builders' current state.
    override fun buildColors(): BeautyColorsV2 {
        return colorsBuilder.build()
    }

    override fun buildFont(): BaseFont {
        return fontBuilder.build()
    }

    override fun buildIcons(): BeautyIconsV2 {
        return iconsBuilder.build()
    }

    override fun buildAnimations(): BaseAnimations {
        return animationsBuilder.build()
    }

    override fun buildStrings(): BeautyStringsV2 {
       return stringsBuilder.build()
    }


    // Named arguments are evaluated in the order written, so strings is built last, and a strings
    // failure happens after the other four parts are already built.
    override fun build(): TorviNorConfigV2 {
        return TorviNorConfigV2(
            colors = buildColors(),
            typography = buildFont(),
            icons = buildIcons(),
            animations = buildAnimations(),
            strings = buildStrings()
        )
    }
}
