/*
 * Computes a fixed set of preview frame sizes from the screen width, once, when the class is first
 * loaded. It also holds a shared icon cache and a lookup from ratio labels to drawable ids.
 * Landscape sizes keep the full width and scale the height, portrait sizes keep the width as their
 * height and scale the width, and every scaled side is truncated toward zero by the int cast.
 */
package ads.fullscreen;

import android.content.res.Resources;
import android.util.Size;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class PreviewSizes {
	public static final Size smallSquare;
	public static final Size squareSize;
	public static final Size portrait45;
	public static final Size landscape54;
	public static final Size portrait34;
	public static final Size landscape43;
	public static final Size portrait23;
	public static final Size landscape32;
	public static final Size portrait916;
	public static final Size landscape169;
	public static final Size landscape13;
	public static final HashMap iconCache;
	public static final Map ratioIcons;

	static {
		// The width is read from system resources a single time in this static block, so none of
		// the sizes follow later display changes.
		int v = Resources.getSystem().getDisplayMetrics().widthPixels;
		squareSize = new Size(v,v);
		// With a width of 1080 this gives 723 x 1080, since 1080 * 0.67 = 723.6 is truncated to
		// 723.
		portrait23 = new Size((int)(((float)v) * 0.67f),v);
		landscape13 = new Size(v,(int)(((float)v) * 0.33f));
		landscape32 = new Size(v,(int)(((float)v) * 0.67f));
		portrait34 = new Size((int)(((float)v) * 0.75f),v);
		landscape43 = new Size(v,(int)(((float)v) * 0.75f));
		portrait45 = new Size((int)(((float)v) * 0.80f),v);
		landscape54 = new Size(v,(int)(((float)v) * 0.80f));
		portrait916 = new Size((int)(((float)v) * 0.5625f),v);
		landscape169 = new Size(v,(int)(((float)v) * 0.5625f));
		// Both sides use the same factor, so a width of 1080 gives a 410 x 410 square.
		smallSquare = new Size((int)(((float)v) * 0.38f),(int)(((float)v) * 0.38f));
		iconCache = new HashMap();
		// Only five labels have an entry, so looking up any other label, such as "16:9", returns
		// null.
		ratioIcons = MapsKt.mapOf(TuplesKt.to("1:1",Integer.valueOf(2131231950)),TuplesKt.to("2:3",Integer.valueOf(2131231951)),TuplesKt.to("3:2",Integer.valueOf(2131231952)),TuplesKt.to("4:5",Integer.valueOf(2131231953)),TuplesKt.to("5:4",Integer.valueOf(2131231954)));
	}
}
