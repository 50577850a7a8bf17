/*
 * Defines one Compose color, equal in value to ColorPalette2.Color1.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette6 {
    public static final long Color1;

    static {
        Color1 = ColorKt.Color(4288585374L);
    }
}
