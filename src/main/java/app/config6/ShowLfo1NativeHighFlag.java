/*
 * Boolean config keyed "show_201_lfo1_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeHighFlag extends BooleanConfig {
    public static final ShowLfo1NativeHighFlag instance = new ShowLfo1NativeHighFlag("show_201_lfo1_n_native_high", true);

    public ShowLfo1NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
