/*
 * Boolean config keyed "show_301_onb1_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb1NativeAdsFlag extends BooleanConfig {
    public static final ShowOnb1NativeAdsFlag instance = new ShowOnb1NativeAdsFlag("show_301_onb1_n_native", true);

    public ShowOnb1NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
