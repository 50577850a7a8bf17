/*
 * Defines four Compose colors from ARGB long literals. ColorPalette8.Color1 to Color4 hold the
 * same four values, rotated by one position.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette4 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;

    static {
        Color1 = ColorKt.Color(4293585642L);
        Color2 = ColorKt.Color(4294399317L);
        Color3 = ColorKt.Color(4294111438L);
        Color4 = ColorKt.Color(4288525006L);
        ColorKt.Color(3437372966L);
    }
}
