/*
 * Reorders four ColorPalette1 colors and adds one literal; reading them first runs ColorPalette1's
 * static initializer.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette3 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;

    static {
        Color1 = ColorPalette1.Color1;
        // Note the order: Color2 is ColorPalette1.Color4, and Color3 is its Color2.
        Color2 = ColorPalette1.Color4;
        Color3 = ColorPalette1.Color2;
        Color4 = ColorPalette1.Color3;
        Color5 = ColorKt.Color(4294262591L);
    }
}
