/*
 * Boolean config keyed "show_206_qes2_n_native" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowQes2NativeAdsFlag extends BooleanConfig {
    public static final ShowQes2NativeAdsFlag instance = new ShowQes2NativeAdsFlag("show_206_qes2_n_native", true);

    public ShowQes2NativeAdsFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
