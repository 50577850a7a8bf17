/*
 * Boolean config keyed "enable_language_dup" that defaults to true, with a single shared instance
 * built at class load.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class EnableLanguageDupFlag extends BooleanConfig {
    public static final EnableLanguageDupFlag instance = new EnableLanguageDupFlag("enable_language_dup", true);

    public EnableLanguageDupFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
