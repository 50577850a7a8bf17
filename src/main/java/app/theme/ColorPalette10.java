package app.theme;

import graphics.StrokeEnums;

/**
 * Two theme colors.
 */
public abstract class ColorPalette10 {
    public static final long Color1;
    public static final long Color2;

    static {
        Color1 = StrokeEnums.color(4290145743L);
        Color2 = StrokeEnums.color(4294416035L);
    }
}
