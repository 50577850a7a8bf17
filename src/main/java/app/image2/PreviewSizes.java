/*
 * Precomputes preview Size objects from the device screen width once, at class initialization. It
 * also creates an empty cache map and a map from ratio labels to icon resource ids. Each fraction
 * of the width is truncated to int. Every fraction except 0.33 is used twice: once as a width
 * against the full screen width, and once as a height under it.
 */
package app.image2;

import android.content.res.Resources;
import android.util.Size;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class PreviewSizes {
    /**
     * Read from the system Resources, so it holds the display width at class initialization and
     * never updates afterwards.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final Size squareSize = new Size(screenWidth, screenWidth);
    public static final Size sizeTwoThirdsWidth;
    public static final Size sizeThirdHeight;
    public static final Size sizeTwoThirdsSquare;
    public static final Size sizeThreeQuarters;
    public static final Size sizeThreeQuartersSquare;
    public static final Size sizeFourFifths;
    public static final Size sizeFourFifthsSquare;
    public static final Size sizeNineSixteenths;
    public static final Size sizeNineSixteenthsSquare;
    public static final HashMap cache;
    public static final Map ratioIconIds;

    static {
        float screenEl1 = screenWidth;

        // Example: a width of 1080 gives 1080 × 0.67 = 723.6, truncated to 723. sizeTwoThirdsWidth
        // is then 723×1080 and sizeTwoThirdsSquare is 1080×723.
        int secondEl1 = (int)(screenEl1 * 0.67f);
        sizeTwoThirdsWidth = new Size(secondEl1, screenWidth);

        int firstEl2 = screenWidth;
        // With 1080, 1080 × 0.33 is 356.4, truncated to 356, giving 1080×356. This fraction is
        // used only as a height.
        sizeThirdHeight = new Size(firstEl2, (int)(screenEl1 * 0.33f));

        sizeTwoThirdsSquare = new Size(firstEl2, secondEl1);

        int secondEl2 = (int)(screenEl1 * 0.75f);
        sizeThreeQuarters = new Size(secondEl2, screenWidth);

        sizeThreeQuartersSquare = new Size(screenWidth, secondEl2);

        int secondEl3 = (int)(screenEl1 * 0.8f);
        sizeFourFifths = new Size(secondEl3, screenWidth);

        sizeFourFifthsSquare = new Size(screenWidth, secondEl3);

        // 0.5625 is exact in float. With 1080 the product is 607.5, and the cast drops the
        // fraction to 607.
        int secondEl4 = (int)(screenEl1 * 0.5625f);
        sizeNineSixteenths = new Size(secondEl4, screenWidth);

        sizeNineSixteenthsSquare = new Size(screenWidth, secondEl4);

        cache = new HashMap();

        // mapOf gives a read-only Kotlin map keyed by these five ratio strings; a lookup of any
        // other label returns null.
        ratioIconIds = MapsKt.mapOf(
                TuplesKt.to("1:1", 2131231981),
                TuplesKt.to("2:3", 2131231982),
                TuplesKt.to("3:2", 2131231983),
                TuplesKt.to("4:5", 2131231984),
                TuplesKt.to("5:4", 2131231985)
        );
    }
}
