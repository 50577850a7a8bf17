/*
 * Boolean config keyed "show_205_qes1_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowQes1NativeAdsFlag extends BooleanConfig {
    public static final ShowQes1NativeAdsFlag instance = new ShowQes1NativeAdsFlag("show_205_qes1_n_native", true);

    public ShowQes1NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
