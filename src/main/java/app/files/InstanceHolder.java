/*
 * Exposes one SharedCache through a static final field, taken at class initialization from
 * SharedCache.instance or newly created if that was null.
 */
package app.files;

import app.config7.SharedCache;

import sync.CacheLock;

public abstract class InstanceHolder {
    public static final SharedCache instance;

    static {
        // Creates the shared cache once, under its lock
        CacheLock lock = SharedCache.lock;
        SharedCache cache = SharedCache.instance;
        if(cache == null) {
            synchronized(lock) {
                // Read again under the lock so a cache another thread stored meanwhile is reused
                // rather than replaced.
                cache = SharedCache.instance;
                if (cache == null) {
                    cache = new SharedCache();
                    SharedCache.instance = cache;
                }
            }
        }

        instance = cache;
    }

}
