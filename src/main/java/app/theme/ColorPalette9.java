/*
 * Defines five Compose colors from ARGB long literals; Color3 matches ColorPalette11.Color1 and
 * Color5 matches ColorPalette5.Color2.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette9 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        Color1 = ColorKt.Color(4280915909L);
        Color2 = ColorKt.Color(4294557987L);
        Color3 = ColorKt.Color(4279612306L);
        Color4 = ColorKt.Color(4289553216L);
        Color5 = ColorKt.Color(4294440951L);
    }
}
