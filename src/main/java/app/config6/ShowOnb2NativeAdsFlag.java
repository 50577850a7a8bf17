/*
 * Boolean config keyed "show_302_onb2_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb2NativeAdsFlag extends BooleanConfig {
    public static final ShowOnb2NativeAdsFlag instance = new ShowOnb2NativeAdsFlag("show_302_onb2_n_native", true);

    public ShowOnb2NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
