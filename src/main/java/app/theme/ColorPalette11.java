/*
 * Defines six Compose colors from ARGB long literals at class initialization.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette11 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;
    public static final long Color6;

    static {
        // Uses the same literal as ColorPalette9.Color3, so the two colors are equal.
        Color1 = ColorKt.Color(4279612306L);
        ColorKt.Color(4288789147L);
        Color2 = ColorKt.Color(4294112245L);
        Color3 = ColorKt.Color(4278190080L);
        Color4 = ColorKt.Color(4294967295L);
        Color5 = ColorKt.Color(4294967035L);
        Color6 = ColorKt.Color(4293379851L);
    }
}
