/*
 * Six colors: four are set in field initializers, then two in the static block, which runs after
 * them in textual order.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class MaterialColorsA {
    public static final long colorPrimary = ColorKt.Color(4279505940L);
    public static final long colorSecondary = ColorKt.Color(4280295456L);
    public static final long colorTertiary = ColorKt.Color(4281348144L);
    public static final long colorError = ColorKt.Color(4282598211L);
    public static final long colorOutline;
    public static final long colorSurfaceLight;

    static {
        ColorKt.Color(4281216558L);
        colorOutline = ColorKt.Color(4286875792L);
        colorSurfaceLight = ColorKt.Color(4293782250L);
    }
}
