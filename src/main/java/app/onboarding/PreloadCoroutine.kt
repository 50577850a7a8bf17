/*
 * Preloads one image into the owner's shared preloaded flag; an empty key leaves the flag
 * unchanged.
 */
package app.onboarding

class PreloadCoroutine(
    private val owner: ImageCacheManager,
    private val key: String
) {
    suspend operator fun invoke() {
        if (key.isEmpty()) return
        owner.preloaded = owner.preloadImage(key)
    }
}
