/*
 * Boolean config keyed "show_304_onb4_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb4NativeAdsFlag extends BooleanConfig {
    public static final ShowOnb4NativeAdsFlag instance = new ShowOnb4NativeAdsFlag("show_304_onb4_n_native", true);

    public ShowOnb4NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
