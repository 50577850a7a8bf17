/*
 * Reads strings from a private SharedPreferences file (mode 0), holding a per-instance lock during
 * each read. The static instance and instanceLock fields support one shared cache, but nothing
 * here assigns them.
 */
package google.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInCache {
    public static SignInCache instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final SharedPreferences preferences;
    public final ReentrantLock lock;

    public SignInCache(Context context) {
        lock = new ReentrantLock();
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null when the key is absent; the finally block releases the lock even if getString
     * throws.
     */
    public final String getStoredValue(String key) {
        ReentrantLock lock = this.lock;
        lock.lock();

        String string;
        try {
            string = preferences.getString(key, null);

        } finally {
            lock.unlock();
        }

        return string;
    }
}
