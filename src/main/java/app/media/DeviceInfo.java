package app.media;

import config.PlatformConfig;

import android.os.Build;

/**
 * Evaluated once at class load, from the build properties.
 */
public abstract class DeviceInfo implements PlatformConfig {
    // True only on the Amazon models "AFTM" and "AFTB".
    public static final boolean IS_AMAZON_FIRE_TV = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
}
