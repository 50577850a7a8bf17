/*
 * Singleton whose getValue returns SdkCompat.getRExtensionVersion's int, called afresh on each
 * read.
 */
package app.settings2;

import ads.fullscreen.SdkCompat;

public final class SettingsValueReader {

    public static final SettingsValueReader INSTANCE = new SettingsValueReader();

    public final int getValue() {
        return SdkCompat.getRExtensionVersion();
    }
}
