/*
 * Boolean config keyed "show_202_lfo2_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeAdsFlag extends BooleanConfig {
    public static final ShowLfo2NativeAdsFlag instance = new ShowLfo2NativeAdsFlag("show_202_lfo2_n_native", true);

    public ShowLfo2NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
