/*
 * Boolean config keyed "show_202_lfo2_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeHighFlag extends BooleanConfig {
    public static final ShowLfo2NativeHighFlag instance = new ShowLfo2NativeHighFlag("show_202_lfo2_n_native_high", true);

    public ShowLfo2NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
