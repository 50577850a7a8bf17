package app.theme3;

import app.compose.StrokeEnums;

public abstract class OutlineColors {
    public static final long outlineLight;
    public static final long outlineDark;

    static {
        // The first three results are unused; only the last two are stored.
        StrokeEnums.toColor(4294967295L);
        StrokeEnums.toColor(4286151808L);
        StrokeEnums.toColor(4279505940L);
        outlineLight = StrokeEnums.toColor(4280374010L);
        outlineDark = StrokeEnums.toColor(4286815743L);
    }
}
