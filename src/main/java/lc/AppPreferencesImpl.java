/*
 * Declares a volatile static instance slot and a static lock for an AppPreferences subclass; only
 * the lock is set here.
 */
package lc;

import D.AppPreferences;

public final class AppPreferencesImpl extends AppPreferences {
    public static volatile AppPreferencesImpl instance;
    public static final Ph.SyncLock lock;

    static {
        lock = new Ph.SyncLock();
    }
}
