/*
 * Builds a TitleTypography whose five styles share one scale and font family fixed at
 * construction. Letter spacing and line height come from each invoke call.
 */
package app.theme3

import r1.q_2
import r1.x_2

/**
 * Implementing Function2 lets an instance be passed wherever a (Float, Float) -> TitleTypography
 * function is expected.
 */
class TypographyFactory(val scale: Float, val fontFamily: q_2) :
    Function2<Float, Float, TitleTypography> {

    override fun invoke(letterSpacing: Float, lineHeight: Float): TitleTypography {
        val bold = ShapeDefaults.buildStyle(
            scale, x_2.h, letterSpacing, lineHeight, fontFamily
        )
        val semiBold = ShapeDefaults.buildStyle(
            scale, x_2.g, letterSpacing, lineHeight, fontFamily
        )
        val medium = ShapeDefaults.buildStyle(
            scale, x_2.f, letterSpacing, lineHeight, fontFamily
        )
        val regular = ShapeDefaults.buildStyle(
            scale, x_2.e, letterSpacing, lineHeight, fontFamily
        )
        // special receives exactly the same arguments as regular.
        val special = ShapeDefaults.buildStyle(
            scale, x_2.e, letterSpacing, lineHeight, fontFamily
        )
        return TitleTypography(bold, semiBold, medium, regular, special)
    }
}
