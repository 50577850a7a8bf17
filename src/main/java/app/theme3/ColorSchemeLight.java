package app.theme3;

import app.compose.StrokeEnums;

/**
 * Names cross-map: secondary reads colorError and error reads colorTertiary, so edits to
 * MaterialColorsA shift these roles.
 */
public abstract class ColorSchemeLight {
    public static final long primaryColor = MaterialColorsA.colorPrimary;
    public static final long secondaryColor = MaterialColorsA.colorError;
    public static final long tertiaryColor = MaterialColorsA.colorSecondary;
    public static final long errorColor = MaterialColorsA.colorTertiary;
    public static final long surfaceColor = StrokeEnums.toColor(4294262591L);
}
