/*
 * Boolean config keyed "show_303_onb3_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb3NativeAdsFlag extends BooleanConfig {
    public static final ShowOnb3NativeAdsFlag instance = new ShowOnb3NativeAdsFlag("show_303_onb3_n_native", true);

    public ShowOnb3NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
