/*
 * Sends one art generation call to the ElnoNex API using the request's settings with a given
 * prompt. It turns the response into a result holding the image URL, or throws.
 */
package app.pelberex

import app.alledor.GenArtRequest
import app.network.api.ArtRequestBody

class ElnoNexFetcher(private val repository: AlleDorPremiumRepositoryImpl, val request: GenArtRequest) {
    suspend fun fetch(message: String): ArtResult {
        // Steps are sent as a string, while all other fields pass through unchanged.
        val response = repository.artService.createElnoNex(
            ArtRequestBody(
                prompt = message,
                aiModel = request.modelName,
                image = request.imageUrl,
                mask = request.maskUrl,
                styleName = request.styleName,
                width = request.width,
                height = request.height,
                seed = request.seed,
                enhance = request.enhance,
                upscale = request.upscale,
                safety = request.safety,
                steps = request.steps.toString(),
                nsfw = request.nsfw
            )
        )

        if (response.status.isSuccess) {
            // The URL may be null when the response has no data or item.
            return ArtResult(response.data?.item()?.getUrl())
        }

        // A failed status becomes an exception carrying the server's status message.
        throw Exception(response.status.message)
    }
}
