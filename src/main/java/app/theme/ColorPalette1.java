package app.theme;

import graphics.StrokeEnums;

/**
 * Shared colors; ColorPalette3 reuses several of them, so changing one changes both palettes.
 */
public abstract class ColorPalette1 {
    public static final long Color1;
    public static final long Color2;
    public static final long Color3;
    public static final long Color4;
    public static final long Color5;
    public static final long Color6;

    static {
        Color1 = StrokeEnums.color(4279505940L);
        Color2 = StrokeEnums.color(4280295456L);
        Color3 = StrokeEnums.color(4281348144L);
        Color4 = StrokeEnums.color(4282598211L);
        // Result is discarded; only the assigned fields are reachable.
        StrokeEnums.color(4281216558L);
        Color5 = StrokeEnums.color(4286875792L);
        Color6 = StrokeEnums.color(4293782250L);
    }
}
