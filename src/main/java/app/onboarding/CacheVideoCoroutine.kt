/*
 * Downloads one video URL into the manager's media cache as a suspend extension on a coroutine
 * scope. It reports state through VideoCacheManager.putEntry: progress starts at zero, moves as
 * bytes arrive, and then ends as CacheSuccess or CacheFailed. The URL's entryMap entry is removed
 * whatever the outcome.
 */
package app.onboarding

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import app.media.MediaLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.IOException

suspend fun CoroutineScope.cacheVideo(cacheManager : VideoCacheManager, videoUrl: String) {

    val entryMap = cacheManager.entryMap
    // Zero progress is published before any I/O, so the URL shows as in progress even if the
    // DataSpec or writer setup throws.
    VideoCacheManager.putEntry(cacheManager,videoUrl,ExpandService(0.0f))
    try {
        val dataSpec = DataSpec(Uri.parse(videoUrl))
        // Reports caching progress for this video
        val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, _ ->
            if (requestLength > 0) {
                // This is the fraction of the requested length cached so far. For example,
                // 2,500,000 of 10,000,000 bytes gives 0.25. The update is skipped while the length
                // is not positive.
                VideoCacheManager.putEntry(cacheManager, videoUrl, ExpandService(bytesCached.toFloat() / requestLength))
            }
        }
        // Reads go through the manager's cache, with its proxyServer as the upstream source.
        // FLAG_IGNORE_CACHE_ON_ERROR makes cache read errors fall back to upstream.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(cacheManager.cacheFactory.value)
            .setUpstreamDataSourceFactory(cacheManager.proxyServer.value)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // This call blocks until the whole DataSpec is cached or an exception is thrown. With a
        // null temporary buffer, CacheWriter allocates its own.
        CacheWriter(dataSourceFactory.createDataSource(), dataSpec, null, progressListener).cache()
        VideoCacheManager.putEntry(cacheManager,videoUrl,CacheSuccess)
    } catch (e: IOException) {
        // Check if the exception is due to cancellation
        if (e.cause is InterruptedException || e.cause is InterruptedException) {
            // If the interruption came after the scope stopped being active, no failure is
            // recorded; otherwise it is.
            if(isActive) VideoCacheManager.putEntry(cacheManager,videoUrl,CacheFailed(e))
        } else {
            VideoCacheManager.putEntry(cacheManager,videoUrl,CacheFailed(e))
        }
        MediaLog.o("VideoCacheManager", "IOException during caching for $videoUrl", e)
    } catch (e: Exception) {
        VideoCacheManager.putEntry(cacheManager,videoUrl,CacheFailed(e))
        MediaLog.o("VideoCacheManager", "Exception during caching for $videoUrl", e)
    } finally {
        // Runs on success and on every failure path, so the URL's entry is cleared once caching
        // ends.
        entryMap.remove(videoUrl)
    }
}
