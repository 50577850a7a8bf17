package app.theme;

import graphics.StrokeEnums;

/**
 * Theme colors; Color5 has the same value as ColorPalette5.Color2.
 */
public abstract class ColorPalette9 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        Color1 = StrokeEnums.color(4280915909L);
        Color2 = StrokeEnums.color(4294557987L);
        Color3 = StrokeEnums.color(4279612306L);
        Color4 = StrokeEnums.color(4289553216L);
        Color5 = StrokeEnums.color(4294440951L);
    }
}
