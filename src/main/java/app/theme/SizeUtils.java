/*
 * Provides shared typography values: a font set built once from four stop pairs, a composition
 * local whose default comes from DefaultProvider(24), and createSize, which turns a scale and two
 * sizes into a ColorValue.
 */
package app.theme;

import providers.DefaultProvider;

import text.ColorValue;

import units.NativeAdFactory;

import typeface.ColorStop;
import typeface.ColorStops;

import runtime.ComposerKt;
import runtime.CompositionLocal;

public abstract class SizeUtils {
    public static final ColorStops sizeScale;
    public static final CompositionLocal shapeScale;

    static {
        sizeScale = com.bumptech.glide.d.d(com.facebook.appevents.j_2.b(2131296294, ColorStop.display),
                com.facebook.appevents.j_2.b(2131296297, ColorStop.headline), com.facebook.appevents.j_2.b(2131296295, ColorStop.title),
                com.facebook.appevents.j_2.b(2131296296, ColorStop.body));
        shapeScale = ComposerKt.createLocal(new DefaultProvider(24));
    }

    public static ColorValue createSize(float scale, ColorStop colorStop, float fontSize, float lineHeight) {
        // Packs the unit type 4294967296L together with each size value.
        long packedSize = NativeAdFactory.pack(4294967296L, fontSize * scale);
        // Line height is not multiplied by scale: for scale 2, font size 14 and line height 20,
        // the packed values are 28 and 20.
        long packedLineHeight = NativeAdFactory.pack(4294967296L, lineHeight * 1.0F);
        return new ColorValue(packedSize, colorStop, sizeScale, packedLineHeight, 16646105);
    }

}
