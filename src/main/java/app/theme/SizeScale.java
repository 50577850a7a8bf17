/*
 * Holds a typography scale built by calling a two-float function for a series of font-size and
 * line-height pairs, from 34/41 down to 10/12, and casting each result to TitleTypography. DEFAULT
 * is built once, during class initialization, from a DefinitionDispatcher.
 */
package app.theme;

import app.di.DefinitionDispatcher;

import typeface.ColorStops;

import kotlin.jvm.functions.Function2;

public final class SizeScale {
    public static final SizeScale DEFAULT;
    public final TitleTypography large;
    public final TitleTypography medium;
    public final TitleTypography small;
    public final TitleTypography xlarge;

    public SizeScale(Function2 function2) {
        TitleTypography style34 = (TitleTypography)function2.invoke(Float.valueOf(34.0f), Float.valueOf(41.0f));
        TitleTypography style28 = (TitleTypography)function2.invoke(Float.valueOf(28.0f), Float.valueOf(34.0f));
        TitleTypography style22 = (TitleTypography)function2.invoke(Float.valueOf(22.0f), Float.valueOf(28.0f));
        TitleTypography style20 = (TitleTypography)function2.invoke(Float.valueOf(20.0f), Float.valueOf(25.0f));
        TitleTypography style18 = (TitleTypography)function2.invoke(Float.valueOf(18.0f), Float.valueOf(26.0f));
        // Fields map to pairs as built: small 16/24, medium 14/20, large 12/16, xlarge 10/12.
        this.small = (TitleTypography)function2.invoke(Float.valueOf(16.0f), Float.valueOf(24.0f));
        this.medium = (TitleTypography)function2.invoke(Float.valueOf(14.0f), Float.valueOf(20.0f));
        this.large = (TitleTypography)function2.invoke(Float.valueOf(12.0f), Float.valueOf(16.0f));
        this.xlarge = (TitleTypography)function2.invoke(Float.valueOf(10.0f), Float.valueOf(12.0f));
    }

    static {
        DefinitionDispatcher dispatcher = new DefinitionDispatcher(5);
        // Reading this field forces SizeUtils to initialize before DEFAULT is built.
        ColorStops fonts = SizeUtils.sizeScale;
        DEFAULT = new SizeScale(dispatcher);
    }
}
