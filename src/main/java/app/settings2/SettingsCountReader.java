/*
 * Singleton whose getAltValue returns the int from SdkCompat.getAdServicesExtensionVersion
 * unchanged, calling it again on every read.
 */
package app.settings2;

import ads.fullscreen.SdkCompat;

public final class SettingsCountReader {

    public static final SettingsCountReader INSTANCE = new SettingsCountReader();

    public final int getAltValue() {
        return SdkCompat.getAdServicesExtensionVersion();
    }
}
