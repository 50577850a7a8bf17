/*
 * Groups five TextStyle values named by weight and compares, hashes and prints them field by
 * field, as a data class would.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle

class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTypography) return false

        // Each style is compared with TextStyle's equals, stopping at the first difference.
        if (bold != other.bold) return false
        if (semiBold != other.semiBold) return false
        if (medium != other.medium) return false
        if (regular != other.regular) return false
        if (special != other.special) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same five fields in the same order as equals, multiplying by 31 before adding
        // each next hash.
        var result = bold.hashCode()
        result = 31 * result + semiBold.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + regular.hashCode()
        result = 31 * result + special.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleTypography(bold=$bold, semiBold=$semiBold, " +
                "medium=$medium, regular=$regular, special=$special)"
    }
}
