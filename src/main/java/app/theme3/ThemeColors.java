package app.theme3;

import app.compose.StrokeEnums;

/**
 * Theme palette; every field is set once in class initialization.
 */
public abstract class ThemeColors {
    public static final long themeBase = StrokeEnums.toColor(4279612306L);
    public static final long themeAccent;
    public static final long themeBackground;
    public static final long themeForeground;
    public static final long themeBorder;
    public static final long themeHighlight;
    public static final long themeShadow;
    public static final long themeOverlay;

    static {
        // Result is discarded.
        StrokeEnums.toColor(4288789147L);
        themeAccent = StrokeEnums.toColor(4294112245L);
        themeBackground = StrokeEnums.toColor(4278190080L);
        themeForeground = StrokeEnums.toColor(4294967295L);
        themeBorder = StrokeEnums.toColor(4294967035L);
        themeHighlight = StrokeEnums.toColor(4294932962L);
        themeShadow = StrokeEnums.toColor(4280822834L);
        // Uses the int overload, unlike the long literals above.
        themeOverlay = StrokeEnums.toColorInt(1090484706);
    }
}
