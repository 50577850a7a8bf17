/*
 * Holds four Int values, one for each font weight.
 */
package com.elrino.billing.model.style

import androidx.annotation.Keep

@Keep
data class VslFontStyle(
    val regular: Int,
    val medium: Int,
    val bold: Int,
    val semiBold: Int
)
