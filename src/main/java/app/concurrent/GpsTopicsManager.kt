/*
 * Holds a shared executor, created from the cached pool provider only on first access, and a
 * shared started flag.
 */
package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsTopicsManager {
    companion object {
        private val TAG = GpsTopicsManager::class.java.toString()

        private val executor: ExecutorService by lazy(CachedThreadPoolProvider)

        @JvmField
        val started = AtomicBoolean(false)
    }

}
