package app.onboarding

import app.media.MediaLog
import kotlinx.coroutines.launch

suspend fun preloadVideos(videoUrls: ArrayList<String>, cacheManager: VideoCacheManager) {
    videoUrls.forEach { videoUrl ->

        // 1. Check if already caching or cached
        val status = cacheManager._cacheStatusFlow.value[videoUrl]
        // Only absent or failed entries are (re)cached; in-progress or finished videos are
        // skipped.
        if (status != null && status !is Failed) {
            MediaLog.m("VideoCacheManager", "Preloading: Video $videoUrl already being cached or completed. Status: $status")

        } else {
            // 2. Start caching
            MediaLog.m("VideoCacheManager", "Preloading: Starting caching for $videoUrl")

            // Trigger the caching logic directly
            val scope = cacheManager.scope
            val entryMap = cacheManager.cacheEntries
            val existingJob = entryMap[videoUrl]
            // An active job is reused, so the same URL never gets two concurrent writers.
            if (existingJob == null || !existingJob.isActive) {
                MediaLog.r("VideoCacheManager", "Attempting to start caching for video: $videoUrl")
                entryMap[videoUrl] = scope.launch {
                    cacheVideo(cacheManager,videoUrl)
                }
                // Launch a coroutine in the manager's scope for each video
            }
            // Joining makes preloading sequential, one video at a time; a job that has already
            // finished and removed itself yields null and is skipped.
            var job = entryMap[videoUrl]
            // Wait for this video to be cached before continuing to next
            job?.join()
        }
    }
}
