/*
 * Decodes a bitmap from the data source's journal stream while holding a permit of the shared
 * semaphore, which limits concurrent decodes to its permit count, and wraps the bitmap as a
 * CachedBitmap flagged not cached.
 */
package app.media3

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.load.LoadContext
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class AdResultLoader(
    private val prefetchDataSource: CacheBase,
    private val prefetchCacheKeys: LoadContext,
    private val instanceLock: Semaphore,
    private val prefetchPriority: Int,
) {
    suspend fun load(): CachedBitmap {
        // Acquired outside try, so finally releases only a permit that was actually obtained.
        instanceLock.acquire()
        return try {
            // Blocking decode that is interrupted if the coroutine is cancelled.
            runInterruptible {
                val bitmap = BitmapFactory.decodeStream(prefetchDataSource.journal!!.inputStream())
                CachedBitmap(
                    BitmapDrawable(bitmap),
                    false
                )
            }
        } finally {
            instanceLock.release()
        }
    }
}
