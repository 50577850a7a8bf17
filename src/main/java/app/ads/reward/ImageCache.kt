/*
 * Holds the current and original image as path/bitmap pairs in StateFlows and persists only the
 * path to SharedPreferences. Each setter merges the new pair into its flow, then writes the path
 * asynchronously with apply. The getters read the stored path back with a null bitmap, and they
 * seed the lazy flows.
 */
package app.ads.reward

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext
import prefs.AdFlagPrefs

/**
 * Singleton image cache for caching Bitmap objects across the app.
 */
object ImageCache {

    /**
     * Resolved from Koin on first access, so Koin must be started before any member here is used.
     */
    val sharedPref = lazy { GlobalContext.get().get<AdFlagPrefs>().prefs }

    // The flows start with the stored path and a null bitmap. The bitmap is not persisted.
    val currentImageFlow = lazy { MutableStateFlow(getCurrentImage()) }
    val originalImageFlow = lazy { MutableStateFlow(getOriginalImage()) }

    fun setCurrentImage(imageCache: Pair<String, Bitmap?>) {
        sharedPref.value.edit().apply {
            // Touching currentImageFlow.value first creates the flow, seeding it from the
            // previously stored path, because the putString below is not yet applied.
            currentImageFlow.value.update { last ->
                last.copy(
                    first = imageCache.first,
                    second = if (imageCache.first == last.first) {
                        // Same path with a null bitmap keeps the cached one. ("a.jpg", null) after
                        // ("a.jpg", bmp) leaves bmp, while ("b.jpg", null) stores null.
                        imageCache.second ?: last.second
                    } else {
                        imageCache.second
                    }
                )
            }
            putString("current_image", imageCache.first)
            apply()
        }
    }

    fun setOriginalImage(imageCache: Pair<String, Bitmap?>) {
        sharedPref.value.edit().apply {
            originalImageFlow.value.update { last ->
                last.copy(
                    first = imageCache.first,
                    second = if (imageCache.first == last.first) {
                        // Same merge rule as setCurrentImage, applied to the original image.
                        imageCache.second ?: last.second
                    } else {
                        imageCache.second
                    }
                )
            }
            putString("original_image", imageCache.first)
            apply()
        }
    }

    fun getCurrentImage(): Pair<String, Bitmap?> {
        // An unset key yields an empty path.
        val curImagePath = sharedPref.value.getString("current_image", "") ?: ""
        return curImagePath to null
    }

    fun getOriginalImage(): Pair<String, Bitmap?> {
        val oriImagePath = sharedPref.value.getString("original_image", "") ?: ""
        return oriImagePath to null
    }
}
