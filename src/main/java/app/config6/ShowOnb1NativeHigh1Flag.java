/*
 * Boolean config keyed "show_301_onb1_n_native_high1" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb1NativeHigh1Flag extends BooleanConfig {
    public static final ShowOnb1NativeHigh1Flag instance = new ShowOnb1NativeHigh1Flag("show_301_onb1_n_native_high1", true);

    public ShowOnb1NativeHigh1Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
