/*
 * Boolean config keyed "show_304_onb4_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb4NativeHighFlag extends BooleanConfig {
    public static final ShowOnb4NativeHighFlag instance = new ShowOnb4NativeHighFlag("show_304_onb4_n_native_high", true);

    public ShowOnb4NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
