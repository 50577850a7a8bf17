/*
 * Holds a single shared UiConfig whose static fields are set once at class load: the instance, a
 * two-color palette built from two ARGB values, and an enabled flag that is true.
 */
package app.config9;

import colors.ColorPair;
import graphics.BeautyEditActivity;
import graphics.StrokeEnums;

import uiconfig.UiConfig;

public final class BeautyFullUiConfig extends UiConfig {
    public static final BeautyFullUiConfig instance;
    public static final ColorPair palette;
    public static final boolean enabled;

    static {
        BeautyFullUiConfig obj = new BeautyFullUiConfig();
        int defaultColor = BeautyEditActivity.defaultColor;
        instance = obj;
        palette = new ColorPair(StrokeEnums.fromArgb(4290145743L), StrokeEnums.fromArgb(4294416035L));
        enabled = true;
    }

    /**
     * Equality is by type alone, because the class has no instance fields, so every
     * BeautyFullUiConfig equals every other one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BeautyFullUiConfig)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1430665769;
    }

    @Override
    public String toString() {
        return "BeautyFullUiConfig";
    }
}
