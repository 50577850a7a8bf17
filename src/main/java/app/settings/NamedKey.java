/*
 * Wraps a single name. Its static KEY_NAME is 0 written in base 36, the string "0".
 */
package app.settings;

import media.MediaConstants;

public final class NamedKey {
    public static final String KEY_NAME;
    public final String name;

    static {
        int version = MediaConstants.VERSION;
        KEY_NAME = Integer.toString(0, 36);
    }

    public NamedKey(String name) {
        this.name = name;
    }
}
