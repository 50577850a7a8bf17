/*
 * Defines five Compose colors; Color1 to Color4 repeat ColorPalette4's literals, rotated so that
 * its Color4 comes first.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette8 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        ColorKt.Color(4294638330L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294967295L);
        // Color1 equals ColorPalette4.Color4, Color2 equals ColorPalette4.Color1, and so on
        // through Color4.
        Color1 = ColorKt.Color(4288525006L);
        Color2 = ColorKt.Color(4293585642L);
        Color3 = ColorKt.Color(4294399317L);
        Color4 = ColorKt.Color(4294111438L);
        Color5 = ColorKt.Color(3437372966L);
    }
}
