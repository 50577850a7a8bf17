package app.onboarding

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Global image cache manager
 */
class ImageCacheManager(private val contextRef: WeakReference<Context>) {

    // Simple memory cache, image URL -> preload status
    val cache = mutableMapOf<String, Boolean>()

    // Coroutine scope
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Result of the last preload run by [PreloadCoroutine]
     */
    var preloaded = false
    /**
     * Preload image
     * @param path Full path (URL) of image
     * @return Boolean indicating whether preload was successful
     */
    suspend fun preloadImage(path: String): Boolean {
        // Every failure path returns false and never throws to the caller.
        try {
            // Get Context from WeakReference
            val context = contextRef.get()
            // The manager holds the context weakly, so it may already be collected.
            if (context == null) {
                Log.e("ImageCacheManager", "Context is null")
                return false
            }

            // Download the image data into Glide's disk cache
            val futureTarget = Glide.with(context)
                .downloadOnly()
                .load(path)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // Use original size to ensure preload

            // Preload operation
            return withContext(Dispatchers.IO) {
                try {
                    // Blocks until the download finishes; this runs on the IO dispatcher so the
                    // caller's thread is not blocked.
                    futureTarget.get() // Get file to ensure download completion
                    Log.d("ImageCacheManager", "Preload successful, path: $path")
                    return@withContext true
                } catch (e: Exception) {
                    Log.e("ImageCacheManager", "Preload failed, path: $path, error: ${e.message}")
                    return@withContext false
                }
            }
        } catch (e: Exception) {
            Log.e("ImageCacheManager", "Error initiating preload for image: $path", e)
            return false
        }
    }

    companion object {
        internal var instance: ImageCacheManager? = null
            private set

        fun getInstance(context: Context): ImageCacheManager {
            // Keeps only a weak reference to the application context, so the single instance never
            // holds an activity.
            return instance ?: synchronized(this) {
                instance ?: ImageCacheManager(WeakReference(context.applicationContext))
                    .also { instance = it }
            }
        }
    }
}
