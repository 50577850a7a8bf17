/*
 * Records four font resource ids through chainable setters named after each weight, and copies
 * them into BaseFont on build.
 */
package com.elrino.beautify.core.config.module.ui.builder

import androidx.annotation.FontRes
import com.elrino.beautify.core.config.module.ui.BaseFont

open class BaseFontBuilder {

    /**
     * Ids are stored as given, not resolved. Any weight left unset reaches BaseFont as 0.
     */
    var semiBold: Int = 0
    var bold: Int = 0
    var regular: Int = 0
    var medium: Int = 0

    fun semiBold(@FontRes font: Int) = apply {
        semiBold = font
    }

    fun bold(@FontRes font: Int) = apply {
        bold = font
    }

    fun regular(@FontRes font: Int) = apply {
        regular = font
    }

    fun medium(@FontRes font: Int) = apply {
        medium = font
    }

    internal open fun build() = BaseFont(
        semiBold = semiBold,
        bold = bold,
        regular = regular,
        medium = medium
    )
}
