/*
 * Boolean config keyed "show_302_onb2_n_native_high" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb2NativeHighFlag extends BooleanConfig {
    public static final ShowOnb2NativeHighFlag instance = new ShowOnb2NativeHighFlag("show_302_onb2_n_native_high", true);

    public ShowOnb2NativeHighFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
