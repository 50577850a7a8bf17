package app.theme3;

import app.compose.StrokeEnums;

/**
 * Base palette shared by other color classes; fields are read at their class initialization.
 */
public abstract class MaterialColorsA {
    public static final long colorPrimary = StrokeEnums.toColor(4279505940L);
    public static final long colorSecondary = StrokeEnums.toColor(4280295456L);
    public static final long colorTertiary = StrokeEnums.toColor(4281348144L);
    public static final long colorError = StrokeEnums.toColor(4282598211L);
    public static final long colorOutline;
    public static final long colorSurfaceLight;

    static {
        // Result is discarded; only the assigned colors are exposed.
        StrokeEnums.toColor(4281216558L);
        colorOutline = StrokeEnums.toColor(4286875792L);
        colorSurfaceLight = StrokeEnums.toColor(4293782250L);
    }
}
