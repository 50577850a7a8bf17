/*
 * Re-sends a stored outpainting request with its file swapped for a given key, mapping the
 * response exactly as ExpandRepositoryImpl.genExpandAi does.
 */
package expand

import expand2.ExpandAiParams
import result.ArtResult
import result.ErrorResult

internal class GenerateExpandSuspend(
    private val repository: ExpandRepositoryImpl,
    private val request: ExpandAiParams,
) {
    suspend fun generate(key: String): Any {
        // copy leaves request itself unchanged, and unlike genExpandAi there is no switch to
        // Dispatchers.IO, so the call runs on the caller's context.
        val response = repository.expandService.createImageOutpainting(request.copy(file = key))
        return if (response.status.isSuccess) {
            ArtResult(response.data?.data?.url)
        } else {
            ErrorResult(Throwable(response.status.message), response.status.code)
        }
    }
}
