/*
 * Boolean config keyed "show_303_onb3_n_native_high2" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb3NativeHigh2Flag extends BooleanConfig {
    public static final ShowOnb3NativeHigh2Flag instance = new ShowOnb3NativeHigh2Flag("show_303_onb3_n_native_high2", true);

    public ShowOnb3NativeHigh2Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
