/*
 * Boolean config keyed "show_303_onb3_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb3NativeHighFlag extends BooleanConfig {
    public static final ShowOnb3NativeHighFlag instance = new ShowOnb3NativeHighFlag("show_303_onb3_n_native_high", true);

    public ShowOnb3NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
