package app.theme3;

import app.compose.StrokeEnums;

public abstract class SurfaceColors {
    public static final long surfaceLight;
    public static final long surfaceDark;

    static {
        // Only two of these colors are kept.
        StrokeEnums.toColor(4294638330L);
        StrokeEnums.toColor(4294967295L);
        StrokeEnums.toColor(4294967295L);
        StrokeEnums.toColor(4278190080L);
        StrokeEnums.toColor(4278190080L);
        StrokeEnums.toColor(4278190080L);
        StrokeEnums.toColor(4294967295L);
        StrokeEnums.toColor(4288525006L);
        surfaceLight = StrokeEnums.toColor(4293585642L);
        StrokeEnums.toColor(4294399317L);
        surfaceDark = StrokeEnums.toColor(4294111438L);
    }
}
