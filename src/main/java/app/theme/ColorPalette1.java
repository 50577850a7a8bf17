/*
 * Defines six Compose colors from ARGB long literals, created once when the class is first used;
 * ColorPalette3 reads four of them.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette1 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;
    public static final long Color6;

    static {
        Color1 = ColorKt.Color(4279505940L);
        // ColorPalette3 reuses Color2 through Color4 in a different order.
        Color2 = ColorKt.Color(4280295456L);
        Color3 = ColorKt.Color(4281348144L);
        Color4 = ColorKt.Color(4282598211L);
        ColorKt.Color(4281216558L);
        Color5 = ColorKt.Color(4286875792L);
        Color6 = ColorKt.Color(4293782250L);
    }
}
