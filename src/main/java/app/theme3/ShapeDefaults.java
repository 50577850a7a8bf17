/*
 * Builds four StyleSets, each from four StyleEntry objects that pair an integer ID with a
 * ColorStop in the order large, medium, small, extraSmall, plus a ShapeState from StateFactory;
 * buildStyle packs sizes into longs for a ColorValue. Static fields initialize in textual order
 * when the class first loads.
 */
package app.theme3;

import app.color.ColorValue;
import app.fitting.edit.DependencyProvider;
import app.ads.NativeAdFactory;
import app.state.ShapeState;
import app.state.StateFactory;
import app.style.ColorStop;
import app.style.StyleEntry;
import app.style.StyleSet;

public abstract class ShapeDefaults {
    public static final StyleSet shapeLarge = com.bumptech.glide.d.d(new StyleEntry[]{com.facebook.appevents.j_2.b(2131296261, ColorStop.large), com.facebook.appevents.j_2.b(2131296264, ColorStop.medium), com.facebook.appevents.j_2.b(2131296262, ColorStop.small), com.facebook.appevents.j_2.b(2131296263, ColorStop.extraSmall)});
    
    public static final StyleSet shapeMedium = com.bumptech.glide.d.d(new StyleEntry[]{com.facebook.appevents.j_2.b(2131296265, ColorStop.large), com.facebook.appevents.j_2.b(2131296268, ColorStop.medium), com.facebook.appevents.j_2.b(2131296266, ColorStop.small), com.facebook.appevents.j_2.b(2131296267, ColorStop.extraSmall)});
    
    public static final StyleSet shapeSmall = com.bumptech.glide.d.d(new StyleEntry[]{com.facebook.appevents.j_2.b(2131296274, ColorStop.large), com.facebook.appevents.j_2.b(2131296277, ColorStop.medium), com.facebook.appevents.j_2.b(2131296275, ColorStop.small), com.facebook.appevents.j_2.b(2131296276, ColorStop.extraSmall)});
    
    public static final StyleSet shapeExtraSmall = com.bumptech.glide.d.d(new StyleEntry[]{com.facebook.appevents.j_2.b(2131296286, ColorStop.large), com.facebook.appevents.j_2.b(2131296289, ColorStop.medium), com.facebook.appevents.j_2.b(2131296287, ColorStop.small), com.facebook.appevents.j_2.b(2131296288, ColorStop.extraSmall)});
    
    public static final ShapeState shapeDefault = StateFactory.create(new DependencyProvider(19));

    /**
     * Example: baseSize 14 and scale 1.5 give 21.0 as the packed size; strokeWidth is packed
     * unscaled with the same first argument.
     */
    public static final ColorValue buildStyle(float baseSize, ColorStop fillColor, float scale, float strokeWidth, StyleSet fontFamily) {
        long fontSize = NativeAdFactory.pack(4294967296L, scale * baseSize);
        long strokeWidthPacked = NativeAdFactory.pack(4294967296L, 1.0f * strokeWidth);
        // Argument order matters: packed size, fill, StyleSet, packed stroke width, then a fixed
        // integer.
        return new ColorValue(fontSize, fillColor, fontFamily, strokeWidthPacked, 16646105);
    }
}
