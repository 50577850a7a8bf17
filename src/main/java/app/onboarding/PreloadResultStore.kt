/*
 * Preloads one image and records success or failure under its URL in the owner's cache map.
 */
package app.onboarding

class PreloadResultStore(
    private val owner: ImageCacheManager,
    private val key: String
) {
    suspend operator fun invoke() {
        val result = owner.preloadImage(key)
        owner.cache[key] = result
    }
}
