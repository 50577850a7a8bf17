/*
 * Bundles one material scheme value with eighteen named Long values and gives the bundle value
 * semantics. equals checks material with its own equals, then each Long pair through s.c in
 * declaration order, and returns false at the first mismatch. hashCode folds the same fields in
 * the same order, and toString prints each Long through s.i. A field added to the constructor is
 * ignored by all three methods until it is added to each of them.
 */
package app.theme3

import N0.s

/**
 * All fields are vals and are set only by the constructor.
 */
class CustomColorScheme(
    val material: r0.l_2,
    val textPrimary: Long,
    val textHighMediumEmp: Long,
    val textSecondary: Long,
    val textDisable: Long,
    val border: Long,
    val grey50: Long,
    val grey100: Long,
    val grey300: Long,
    val grey400: Long,
    val grey600: Long,
    val grey700: Long,
    val grey900: Long,
    val main: Long,
    val main2: Long,
    val statusBarColor: Long,
    val billingSelectedBorder: Long,
    val billingUnSelectBorder: Long,
    val billingSelectedBg: Long,
) {
    override fun equals(other: Any?): Boolean {
        // Comparing an instance with itself skips all nineteen field comparisons.
        if (this === other) return true
        // A null other fails this check and returns false.
        if (other !is CustomColorScheme) return false

        if (material != other.material) return false
        if (!s.c(textPrimary, other.textPrimary)) return false
        if (!s.c(textHighMediumEmp, other.textHighMediumEmp)) return false
        if (!s.c(textSecondary, other.textSecondary)) return false
        if (!s.c(textDisable, other.textDisable)) return false
        if (!s.c(border, other.border)) return false
        if (!s.c(grey50, other.grey50)) return false
        if (!s.c(grey100, other.grey100)) return false
        if (!s.c(grey300, other.grey300)) return false
        if (!s.c(grey400, other.grey400)) return false
        if (!s.c(grey600, other.grey600)) return false
        if (!s.c(grey700, other.grey700)) return false
        if (!s.c(grey900, other.grey900)) return false
        if (!s.c(main, other.main)) return false
        if (!s.c(main2, other.main2)) return false
        if (!s.c(statusBarColor, other.statusBarColor)) return false
        if (!s.c(billingSelectedBorder, other.billingSelectedBorder)) return false
        if (!s.c(billingUnSelectBorder, other.billingUnSelectBorder)) return false
        if (!s.c(billingSelectedBg, other.billingSelectedBg)) return false
        return true
    }

    override fun hashCode(): Int {
        // Example with two fields only: a material hash of 7 and a textPrimary hash of 3 give 31 *
        // 7 + 3 = 220. Each further field multiplies by 31 again and adds its own hash, and Int
        // overflow wraps silently.
        var result = material.hashCode()
        // Long.hashCode mixes the high and low 32 bits, so values that differ only in the upper
        // half still change the result.
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textHighMediumEmp.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textDisable.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + grey50.hashCode()
        result = 31 * result + grey100.hashCode()
        result = 31 * result + grey300.hashCode()
        result = 31 * result + grey400.hashCode()
        result = 31 * result + grey600.hashCode()
        result = 31 * result + grey700.hashCode()
        result = 31 * result + grey900.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + main2.hashCode()
        result = 31 * result + statusBarColor.hashCode()
        result = 31 * result + billingSelectedBorder.hashCode()
        result = 31 * result + billingUnSelectBorder.hashCode()
        result = 31 * result + billingSelectedBg.hashCode()
        return result
    }

    override fun toString(): String {
        // Each Long is printed as whatever s.i returns, not as the raw number.
        return "CustomColorScheme(" +
                "material=$material, " +
                "textPrimary=${s.i(textPrimary)}, " +
                "textHighMediumEmp=${s.i(textHighMediumEmp)}, " +
                "textSecondary=${s.i(textSecondary)}, " +
                "textDisable=${s.i(textDisable)}, " +
                "border=${s.i(border)}, " +
                "grey50=${s.i(grey50)}, " +
                "grey100=${s.i(grey100)}, " +
                "grey300=${s.i(grey300)}, " +
                "grey400=${s.i(grey400)}, " +
                "grey600=${s.i(grey600)}, " +
                "grey700=${s.i(grey700)}, " +
                "grey900=${s.i(grey900)}, " +
                "main=${s.i(main)}, " +
                "main2=${s.i(main2)}, " +
                "statusBarColor=${s.i(statusBarColor)}, " +
                "billingSelectedBorder=${s.i(billingSelectedBorder)}, " +
                "billingUnSelectBorder=${s.i(billingUnSelectBorder)}, " +
                "billingSelectedBg=${s.i(billingSelectedBg)}" +
                ")"
    }
}
