/*
 * Boolean config keyed "show_301_onb1_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb1NativeHighFlag extends BooleanConfig {
    public static final ShowOnb1NativeHighFlag instance = new ShowOnb1NativeHighFlag("show_301_onb1_n_native_high", true);

    public ShowOnb1NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
