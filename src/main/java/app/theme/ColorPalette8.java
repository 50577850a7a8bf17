package app.theme;

import graphics.StrokeEnums;

/**
 * Only the last five calls are stored; the earlier results are discarded.
 */
public abstract class ColorPalette8 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        StrokeEnums.color(4294638330L);
        StrokeEnums.color(4294967295L);
        StrokeEnums.color(4294967295L);
        StrokeEnums.color(4278190080L);
        StrokeEnums.color(4278190080L);
        StrokeEnums.color(4278190080L);
        StrokeEnums.color(4294967295L);
        // Same values as ColorPalette4, with the extra trailing color stored as Color5.
        Color1 = StrokeEnums.color(4288525006L);
        Color2 = StrokeEnums.color(4293585642L);
        Color3 = StrokeEnums.color(4294399317L);
        Color4 = StrokeEnums.color(4294111438L);
        Color5 = StrokeEnums.color(3437372966L);
    }
}
