/*
 * Boolean config keyed "show_301_onb1_n_native_high2" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb1NativeHigh2Flag extends BooleanConfig {
    public static final ShowOnb1NativeHigh2Flag instance = new ShowOnb1NativeHigh2Flag("show_301_onb1_n_native_high2", true);

    public ShowOnb1NativeHigh2Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
