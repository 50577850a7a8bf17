/*
 * Boolean config keyed "show_202_lfo2_n_native_high1" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeHigh1Flag extends BooleanConfig {
    public static final ShowLfo2NativeHigh1Flag instance = new ShowLfo2NativeHigh1Flag("show_202_lfo2_n_native_high1", true);

    public ShowLfo2NativeHigh1Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
