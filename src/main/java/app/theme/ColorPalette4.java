package app.theme;

import graphics.StrokeEnums;

/**
 * Theme colors; ColorPalette8 builds the same first four values separately.
 */
public abstract class ColorPalette4 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;

    static {
        Color1 = StrokeEnums.color(4293585642L);
        Color2 = StrokeEnums.color(4294399317L);
        Color3 = StrokeEnums.color(4294111438L);
        Color4 = StrokeEnums.color(4288525006L);
        // Result is discarded; no field keeps it.
        StrokeEnums.color(3437372966L);
    }
}
