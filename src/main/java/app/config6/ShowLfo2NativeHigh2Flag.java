/*
 * Boolean config keyed "show_202_lfo2_n_native_high2" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeHigh2Flag extends BooleanConfig {
    public static final ShowLfo2NativeHigh2Flag instance = new ShowLfo2NativeHigh2Flag("show_202_lfo2_n_native_high2", true);

    public ShowLfo2NativeHigh2Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
