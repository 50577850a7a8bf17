/*
 * Static helpers for checking ripple color state lists and state sets.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleUtils {
    public static final String TAG = RippleUtils.class.getSimpleName();
    /**
     * State set queried in ensureNonTransparent. When no entry in the list matches it,
     * getColorForState returns the supplied 0.
     */
    public static final int[] STATE_ENABLED_PRESSED = {16842910, 16842919};

    /**
     * A null list becomes a list holding the single color 0. On API 27 and below, a transparent
     * default color paired with a visible color for STATE_ENABLED_PRESSED only logs a warning. The
     * list is returned unchanged in every case.
     */
    public static ColorStateList ensureNonTransparent(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        if (Build.VERSION.SDK_INT <= 27
                && Color.alpha(colorStateList.getDefaultColor()) == 0
                && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
            Log.w(
                    TAG,
                    "Use a non-transparent color for the default color as it will be used to finish"
                            + " ripple animations.");
        }
        return colorStateList;
    }

    /**
     * Returns true only when the set holds state_enabled and at least one of focused, pressed or
     * hovered. Example: {enabled, pressed} gives true, {pressed} alone gives false, and an empty
     * set gives false.
     */
    public static boolean hasEnabledInteractiveState(int[] stateSet) {
        boolean enabledState = false;
        boolean interactiveState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabledState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactiveState = true;
            }
        }

        return enabledState && interactiveState;
    }


}
