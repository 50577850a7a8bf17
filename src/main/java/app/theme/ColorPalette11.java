package app.theme;

import graphics.StrokeEnums;

/**
 * Theme colors; the second call's result is discarded, so field numbers skip that value.
 */
public abstract class ColorPalette11 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;
    public static final long Color6;

    static {
        Color1 = StrokeEnums.color(4279612306L);
        StrokeEnums.color(4288789147L);
        Color2 = StrokeEnums.color(4294112245L);
        Color3 = StrokeEnums.color(4278190080L);
        Color4 = StrokeEnums.color(4294967295L);
        Color5 = StrokeEnums.color(4294967035L);
        Color6 = StrokeEnums.color(4293379851L);
    }
}
