/*
 * Defines one Compose color with the same literal as ColorPalette6.Color1.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette2 {
    public static final long Color1;

    static {
        Color1 = ColorKt.Color(4288585374L);
    }
}
