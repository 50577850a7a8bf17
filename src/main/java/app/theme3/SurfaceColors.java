/*
 * Sets surfaceLight and surfaceDark in the static initializer; they equal ColorTokens.tokenThree
 * and ColorAccents.accentSecondary in value but are separate copies.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class SurfaceColors {
    public static final long surfaceLight;
    public static final long surfaceDark;

    static {
        // Only two of these colors are kept.
        ColorKt.Color(4294638330L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4288525006L);
        surfaceLight = ColorKt.Color(4293585642L);
        ColorKt.Color(4294399317L);
        surfaceDark = ColorKt.Color(4294111438L);
    }
}
