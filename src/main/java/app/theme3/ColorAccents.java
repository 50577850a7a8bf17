/*
 * Defines two accent colors as Compose color values packed into longs from ARGB integers.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorAccents {
    public static final long accentPrimary = ColorKt.Color(4293585642L);
    public static final long accentSecondary = ColorKt.Color(4294111438L);
}
