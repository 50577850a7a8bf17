/*
 * SettingsEntry holding a label and a count. Its two static keys are computed once with
 * Integer.toString in base 36: "0" for KEY_INDEX and "1" for KEY_VALUE.
 */
package app.settings;

import media.MediaConstants;

public final class IndexedKeyValue implements SettingsEntry {
    public static final String KEY_INDEX;
    public static final String KEY_VALUE;
    public final String label;
    public final int count;

    static {
        int version = MediaConstants.VERSION;
        KEY_INDEX = Integer.toString(0, 36);
        KEY_VALUE = Integer.toString(1, 36);
    }

    public IndexedKeyValue(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
