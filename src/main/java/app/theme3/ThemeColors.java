/*
 * Eight theme colors: themeBase is set in its field initializer and seven more in the static
 * block, which runs after it; themeOverlay is built from an int literal rather than a long.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
    public static final long themeBase = ColorKt.Color(4279612306L);
    public static final long themeAccent;
    public static final long themeBackground;
    public static final long themeForeground;
    public static final long themeBorder;
    public static final long themeHighlight;
    public static final long themeShadow;
    public static final long themeOverlay;

    static {
        ColorKt.Color(4288789147L);
        themeAccent = ColorKt.Color(4294112245L);
        themeBackground = ColorKt.Color(4278190080L);
        themeForeground = ColorKt.Color(4294967295L);
        themeBorder = ColorKt.Color(4294967035L);
        themeHighlight = ColorKt.Color(4294932962L);
        themeShadow = ColorKt.Color(4280822834L);
        themeOverlay = ColorKt.Color(1090484706);
    }
}
