/*
 * Builds a set of five styles from a font size and a line height, and kind chooses which theme
 * package's TitleTypography is returned: 0 for app.theme, 1 for secondarytheme and any other value
 * for tertiarytheme. All three branches do the same work. Each calls SizeUtils.createSize with
 * size as the scale and the display, headline, title and body stops, using the body stop for both
 * the fourth and fifth styles.
 */
package app.theme;

import kotlin.jvm.functions.Function2;

import text.ColorValue;

import typeface.ColorStop;

public final class SizeLambda implements Function2 {
    public final int kind;
    /**
     * Scales the font size only, because line height passes through unscaled. With size 1.5 and
     * arguments 16 and 24, each style gets font size 24 and line height 24.
     */
    public final float size;

    @Override
    public final Object invoke(Object fontSize, Object lineHeight) {
        int kind = this.kind;
        // Both arguments must be Float: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        float fontSizeValue = (Float) fontSize;
        float lineHeightValue = (Float) lineHeight;
        switch (kind) {
            case 0: {
                ColorStop display = ColorStop.display;
                float size = this.size;
                ColorValue displayStyle = SizeUtils.createSize(size, display, fontSizeValue, lineHeightValue);
                ColorValue headlineStyle = SizeUtils.createSize(size, ColorStop.headline, fontSizeValue, lineHeightValue);
                ColorValue titleStyle = SizeUtils.createSize(size, ColorStop.title, fontSizeValue, lineHeightValue);
                ColorStop body = ColorStop.body;
                ColorValue bodyStyle = SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                // The fifth style repeats the body stop and the same sizes, so its inputs match
                // bodyStyle.
                ColorValue labelStyle = SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                return new TitleTypography(displayStyle, headlineStyle, titleStyle, bodyStyle, labelStyle);
            }
            case 1: {
                ColorStop display = ColorStop.display;
                float size = this.size;
                ColorValue displayStyle = app.theme.SizeUtils.createSize(size, display, fontSizeValue, lineHeightValue);
                ColorValue headlineStyle = app.theme.SizeUtils.createSize(size, ColorStop.headline, fontSizeValue, lineHeightValue);
                ColorValue titleStyle = app.theme.SizeUtils.createSize(size, ColorStop.title, fontSizeValue, lineHeightValue);
                ColorStop body = ColorStop.body;
                ColorValue bodyStyle = app.theme.SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                ColorValue labelStyle = app.theme.SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                // This class differs from the one in case 0, so SizeScale, which casts to
                // app.theme.TitleTypography, accepts only kind 0 results.
                return new secondarytheme.TitleTypography(displayStyle, headlineStyle, titleStyle, bodyStyle, labelStyle);
            }
            default: {
                ColorStop display = ColorStop.display;
                float size = this.size;
                ColorValue displayStyle = app.theme.SizeUtils.createSize(size, display, fontSizeValue, lineHeightValue);
                ColorValue headlineStyle = app.theme.SizeUtils.createSize(size, ColorStop.headline, fontSizeValue, lineHeightValue);
                ColorValue titleStyle = app.theme.SizeUtils.createSize(size, ColorStop.title, fontSizeValue, lineHeightValue);
                ColorStop body = ColorStop.body;
                ColorValue bodyStyle = app.theme.SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                ColorValue labelStyle = app.theme.SizeUtils.createSize(size, body, fontSizeValue, lineHeightValue);
                return new tertiarytheme.TitleTypography(displayStyle, headlineStyle, titleStyle, bodyStyle, labelStyle);
            }
        }
    }

    public SizeLambda(float size, int kind) {
        this.kind = kind;
        this.size = size;
    }
}
