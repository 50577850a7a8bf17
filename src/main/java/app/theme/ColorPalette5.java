package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Defines seven Compose colors from ARGB long literals; ColorPalette7 reuses Color3, Color4,
 * Color5 and Color7 under new names.
 */
public abstract class ColorPalette5 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;
    public static final long Color6;
    public static final long Color7;

    static {
        Color1 = ColorKt.Color(4294046193L);
        // Same literal as ColorPalette9.Color5.
        Color2 = ColorKt.Color(4294440951L);
        // Same literal as ColorPalette4.Color1 and ColorPalette8.Color2.
        Color3 = ColorKt.Color(4293585642L);
        Color4 = ColorKt.Color(4289769906L);
        Color5 = ColorKt.Color(4286151808L);
        Color6 = ColorKt.Color(4280098081L);
        Color7 = ColorKt.Color(4279440152L);
    }
}
