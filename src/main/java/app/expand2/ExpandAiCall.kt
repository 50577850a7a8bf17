/*
 * Deferred expand request that calls the wrapped repository directly, so invoking it never
 * re-enters runWithApiKey.
 */
package app.expand2

import android.graphics.Bitmap
import expand2.ExpandAiParams
import result.NetworkResult

class ExpandAiCall(val repository: ApiKeyExpandRepository, private val params: ExpandAiParams) {
    suspend operator fun invoke(): NetworkResult<Bitmap?> {
        return repository.expandRepository.genExpandAi(params)
    }
}
