/*
 * Aliases four ColorTokens values in a different order and adds an outline color equal in value to
 * ColorSchemeLight.surfaceColor; the values are copied when this class initializes.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ContainerColors {
    public static final long containerLow = ColorTokens.tokenSeven;
    public static final long containerMid = ColorTokens.tokenThree;
    public static final long containerHigh = ColorTokens.tokenFive;
    public static final long containerHighest = ColorTokens.tokenFour;
    public static final long containerOutline = ColorKt.Color(4294262591L);
}
