/*
 * Holds one process-wide video disk cache, limited to 100 MB with least-recently-used eviction,
 * plus a StateFlow of cache status per URL. getInstance builds the instance from the application
 * context under a lock. The SimpleCache and the HTTP data source factory are created lazily on
 * first access.
 */
package app.onboarding

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * Video cache manager backed by a disk cache in the app's cache directory
 */

class VideoCacheManager private constructor(context: Context) {

    // Cache directory and size
    private val cacheDirectory = File(context.cacheDir, "video_cache")
    /**
     * 100 * 1024 * 1024 = 104857600 bytes; the L suffix makes the product a Long.
     */
    private val maxCacheSize = 100 * 1024 * 1024L // 100MB cache

    // Disk cache for video content
    private val cacheFactory by lazy {
        // SimpleCache claims its directory exclusively, so only one instance at a time may use
        // video_cache.
        SimpleCache(
            cacheDirectory, LeastRecentlyUsedCacheEvictor(maxCacheSize),
            StandaloneDatabaseProvider(context)
        )
    }

    private val httpDataSourceFactory by lazy {
        DefaultHttpDataSource.Factory()
    }

    // Cache status flow
    internal val _cacheStatusFlow = MutableStateFlow<Map<String, CacheStatus>>(emptyMap())

    internal val cacheEntries = LinkedHashMap<String, Job>()

    // Coroutine scope
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Update cache status
     */
    private fun updateCacheStatus(videoUrl: String, status: CacheStatus) {
        // Copying the map and assigning the copy ensures an emission, since StateFlow skips values
        // equal to the current one. The lock keeps concurrent updates from overwriting each
        // other's entries.
        synchronized(_cacheStatusFlow) {
            val currentMap = _cacheStatusFlow.value.toMutableMap()
            currentMap[videoUrl] = status
            _cacheStatusFlow.value = currentMap
        }
    }

    companion object {
        internal var INSTANCE: VideoCacheManager? = null
            private set

        fun getInstance(context: Context): VideoCacheManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VideoCacheManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
