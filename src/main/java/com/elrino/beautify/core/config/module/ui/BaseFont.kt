/*
 * Holds four font resource ids, one per weight, as open properties that subclasses can override.
 */
package com.elrino.beautify.core.config.module.ui

import androidx.annotation.FontRes

open class BaseFont(
    @FontRes open val semiBold: Int,
    @FontRes open val bold: Int,
    @FontRes open val regular: Int,
    @FontRes open val medium: Int
)
