/*
 * Defines two Compose colors from ARGB long literals at class initialization.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette10 {
    public static final long Color1;
    public static final long Color2;

    static {
        Color1 = ColorKt.Color(4290145743L);
        Color2 = ColorKt.Color(4294416035L);
    }
}
