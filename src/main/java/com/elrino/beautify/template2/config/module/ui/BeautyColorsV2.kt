/*
 * Holds color ints: three go up to BaseColors, and the two share colors are kept only here.
 */
package com.elrino.beautify.template2.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseColors

class BeautyColorsV2(
    override val textPrimary: Int,
    override val textSecondary: Int,
    override val main: Int,
    val textShare: Int,
    val backgroundShare: Int
) : BaseColors(textPrimary, textSecondary, main)
