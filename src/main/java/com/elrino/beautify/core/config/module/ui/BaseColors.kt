/*
 * Holds resolved color values (ColorInt, not resource ids) for two text roles and a main color.
 */
package com.elrino.beautify.core.config.module.ui

import androidx.annotation.ColorInt

open class BaseColors(
    @ColorInt open val textPrimary: Int,
    @ColorInt open val textSecondary: Int,
    @ColorInt open val main: Int,
)
