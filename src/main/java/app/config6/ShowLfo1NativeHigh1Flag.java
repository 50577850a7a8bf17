/*
 * Boolean config keyed "show_201_lfo1_n_native_high1" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeHigh1Flag extends BooleanConfig {
    public static final ShowLfo1NativeHigh1Flag instance = new ShowLfo1NativeHigh1Flag("show_201_lfo1_n_native_high1", true);

    public ShowLfo1NativeHigh1Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
