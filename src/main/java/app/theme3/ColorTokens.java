package app.theme3;

import app.compose.StrokeEnums;

/**
 * Token palette; ContainerColors reuses tokens three to seven by reference.
 */
public abstract class ColorTokens {
    public static final long tokenOne = StrokeEnums.toColor(4294046193L);
    public static final long tokenTwo = StrokeEnums.toColor(4294440951L);
    public static final long tokenThree = StrokeEnums.toColor(4293585642L);
    public static final long tokenFour = StrokeEnums.toColor(4289769906L);
    public static final long tokenFive = StrokeEnums.toColor(4286151808L);
    public static final long tokenSix = StrokeEnums.toColor(4280098081L);
    public static final long tokenSeven = StrokeEnums.toColor(4279440152L);
}
