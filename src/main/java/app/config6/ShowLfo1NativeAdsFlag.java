/*
 * Boolean config keyed "show_201_lfo1_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeAdsFlag extends BooleanConfig {
    public static final ShowLfo1NativeAdsFlag instance = new ShowLfo1NativeAdsFlag("show_201_lfo1_n_native", true);

    public ShowLfo1NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
