/*
 * Boolean config keyed "show_303_onb3_n_native_high1" that defaults to true, exposed as one shared
 * static instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowOnb3NativeHigh1Flag extends BooleanConfig {
    public static final ShowOnb3NativeHigh1Flag instance = new ShowOnb3NativeHigh1Flag("show_303_onb3_n_native_high1", true);

    public ShowOnb3NativeHigh1Flag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
