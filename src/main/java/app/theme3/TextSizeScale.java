/*
 * Builds a scale of five TitleTypography sizes by calling a two-float factory; DEFAULT uses
 * TypographyFactory(5) and reads ShapeDefaults before it is built.
 */
package app.theme3;

import app.style.StyleSet;
import app.typography.TypographyFactory;

import kotlin.jvm.functions.Function2;

public final class TextSizeScale {
    public final TitleTypography sizeLarge;
    public final TitleTypography sizeMediumLarge;
    public final TitleTypography sizeMedium;
    public final TitleTypography sizeSmall;
    public final TitleTypography sizeTiny;
    public static final TextSizeScale DEFAULT;

    static {
        TypographyFactory factory = new TypographyFactory(5);
        // Reading the font family makes sure ShapeDefaults is initialized first.
        StyleSet fontFamily = ShapeDefaults.shapeLarge;
        DEFAULT = new TextSizeScale(factory);
    }

    /**
     * Calls typography nine times with first values falling from 34 to 10; only the five results
     * for 28, 20, 16, 14 and 12 are stored, but every call runs, so any side effects of the
     * function happen for all nine.
     */
    public TextSizeScale(Function2<Float, Float, TitleTypography> typography) {
        typography.invoke(34.0f, 41.0f);
        this.sizeLarge = typography.invoke(28.0f, 34.0f);
        typography.invoke(22.0f, 28.0f);
        this.sizeMediumLarge = typography.invoke(20.0f, 25.0f);
        typography.invoke(18.0f, 26.0f);
        this.sizeMedium = typography.invoke(16.0f, 24.0f);
        this.sizeSmall = typography.invoke(14.0f, 20.0f);
        this.sizeTiny = typography.invoke(12.0f, 16.0f);
        typography.invoke(10.0f, 12.0f);
    }
}
