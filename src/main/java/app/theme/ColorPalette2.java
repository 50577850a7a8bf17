package app.theme;

import graphics.StrokeEnums;

/**
 * A single shared theme color.
 */
public abstract class ColorPalette2 {
    public static final long Color1;

    static {
        Color1 = StrokeEnums.color(4288585374L);
    }
}
