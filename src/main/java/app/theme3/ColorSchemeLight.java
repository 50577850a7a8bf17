/*
 * Reuses four MaterialColorsA values and adds one surface color; reading any of them first runs
 * MaterialColorsA's static initialization, since these fields are not compile-time constants.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorSchemeLight {
    public static final long primaryColor = MaterialColorsA.colorPrimary;
    public static final long secondaryColor = MaterialColorsA.colorError;
    public static final long tertiaryColor = MaterialColorsA.colorSecondary;
    public static final long errorColor = MaterialColorsA.colorTertiary;
    public static final long surfaceColor = ColorKt.Color(4294262591L);
}
