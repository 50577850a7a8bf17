/*
 * Renames four ColorPalette5 colors and adds one literal, the same one as ColorPalette3.Color5;
 * first access initializes ColorPalette5.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette7 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        Color1 = ColorPalette5.Color7;
        Color2 = ColorPalette5.Color3;
        Color3 = ColorPalette5.Color5;
        Color4 = ColorPalette5.Color4;
        Color5 = ColorKt.Color(4294262591L);
    }
}
