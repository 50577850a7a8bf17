/*
 * Hands an image URL to the inner repository's genEnhanceImageAi and returns its result unchanged.
 */
package app.flow3

internal suspend fun enhanceImageAi(repository: EnhanceRepositoryImpl, imageUrl: String): Any? {
        return repository.repository.genEnhanceImageAi(imageUrl)
    }
