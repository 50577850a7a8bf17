/*
 * Gathers per-device memory inputs from a Context: the ActivityManager, a v0_2 built from the
 * display metrics and 25, and a float memoryScale.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.lifecycle.v0_2;

public final class MemoryProfile {
    public static final int defaultScale;

    public final ActivityManager activityManager;
    public final v0_2 sizeCalculator;
    public final Context context;
    public float memoryScale;

    static {
        // For example, a device below API 26 starts with scale 4, and one on API 26 or later
        // starts with 1.
        defaultScale = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    }

    public MemoryProfile(Context context) {
        this.memoryScale = defaultScale;
        this.context = context;
        // The "activity" system service is cast to ActivityManager and is used again below for the
        // low-RAM check.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.activityManager = activityManager;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.sizeCalculator = new v0_2(displayMetrics, 25);
        // Low-RAM devices on O and later get no extra scale
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
            this.memoryScale = 0.0f;
        }
    }
}
