/*
 * Seven color tokens that other palettes alias; tokenThree has the same ARGB value as
 * ColorAccents.accentPrimary and SurfaceColors.surfaceLight, so editing one does not change the
 * others.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorTokens {
    public static final long tokenOne = ColorKt.Color(4294046193L);
    public static final long tokenTwo = ColorKt.Color(4294440951L);
    public static final long tokenThree = ColorKt.Color(4293585642L);
    public static final long tokenFour = ColorKt.Color(4289769906L);
    public static final long tokenFive = ColorKt.Color(4286151808L);
    public static final long tokenSix = ColorKt.Color(4280098081L);
    public static final long tokenSeven = ColorKt.Color(4279440152L);
}
