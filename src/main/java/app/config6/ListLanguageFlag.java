/*
 * String config keyed "list_language", with one shared instance and no default given here.
 */
package app.config6;

import app.timing.StringConfig;

public final class ListLanguageFlag extends StringConfig {
    public static final ListLanguageFlag instance = new ListLanguageFlag("list_language");

    public ListLanguageFlag(String key) {
        super(key);
    }
}
