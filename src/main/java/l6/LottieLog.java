/*
 * Logs Lottie warnings at most once per distinct message text, using LogCache's shared set.
 */
package l6;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final LogCache cache;

    static {
        cache = new LogCache();
    }

    /**
     * Empty body; calling it still triggers the static initializer.
     */
    public static void init() {
    }

    public static void warn(String str, Throwable th) {
        HashSet<String> set = LogCache.loggedMessages;
        // A repeated message is dropped even when its Throwable differs.
        if (!set.contains(str)) {
            Log.w("LOTTIE", str, th);
            set.add(str);
        }
    }

    public static void warn(String str) {
        warn(str, null);
    }
}
