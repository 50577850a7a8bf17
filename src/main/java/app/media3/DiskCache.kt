/*
 * Wraps an optional journal as a closable cache: reading journal fails once the cache is closed or
 * when no journal was given, and closing marks the state and quietly closes the journal, both
 * under the instance lock.
 */
package app.media3

import java.io.File
import paywall.helpers.PayWallUtils

class DiskCache(private val source: DiskJournal?, directory: File, override val storage: PayWallUtils) :
    CacheBase() {
    @get:Synchronized
    override val journal: DiskJournal?
        get() {
            if (this.closed) {
                throw IllegalStateException("closed")
            } else if (source != null) {
                return source
            } else {
                throw NullPointerException()
            }
        }

    private var closed = false

    /**
     * The directory is only checked, not kept.
     */
    init {
        if (!directory.isDirectory) {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    /**
     * Marks the cache closed and quietly closes its journal.
     */
    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
    }
}
