/*
 * Sets outlineLight and outlineDark in the static initializer after evaluating three other colors
 * whose results are not kept.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class OutlineColors {
    public static final long outlineLight;
    public static final long outlineDark;

    static {
        ColorKt.Color(4294967295L);
        ColorKt.Color(4286151808L);
        ColorKt.Color(4279505940L);
        outlineLight = ColorKt.Color(4280374010L);
        outlineDark = ColorKt.Color(4286815743L);
    }
}
