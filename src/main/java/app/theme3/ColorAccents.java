package app.theme3;

import app.compose.StrokeEnums;

/**
 * Accent values equal to ColorTokens.tokenThree and SurfaceColors.surfaceDark.
 */
public abstract class ColorAccents {
    public static final long accentPrimary = StrokeEnums.toColor(4293585642L);
    public static final long accentSecondary = StrokeEnums.toColor(4294111438L);
}
