/*
 * Boolean config keyed "show_201_lfo1_n_native_high2" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeHigh2Flag extends BooleanConfig {
    public static final ShowLfo1NativeHigh2Flag instance = new ShowLfo1NativeHigh2Flag("show_201_lfo1_n_native_high2", true);

    public ShowLfo1NativeHigh2Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
