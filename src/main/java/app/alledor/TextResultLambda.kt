/*
 * Sends one image-generation call on the repository's artService, built from a prompt text and a
 * GenArtRequest's settings, and returns the image URL as an ArtResult.
 */
package app.alledor

import app.alledor.dto.GenArtRequest
import app.network.dto.TranslationPayload
import app.network.model.ArtResult

internal class TextResultLambda(
    private val service: AlleDorRepositoryImpl,
    private val request: GenArtRequest,
) {
    suspend operator fun invoke(text: String): ArtResult {
        // Only text comes from the argument; every other field is copied from request.
        val payload = TranslationPayload(
            text = text,
            translate_en = request.translateEn,
            watermark = request.watermark,
            quality = request.quality,
            guidance_scale = request.guidanceScale,
            steps = request.steps,
            scheduler = request.scheduler,
            controlnet_scale = request.controlnetScale,
            controlnet_type = request.controlnetType,
            control_image_url = request.controlImageUrl,
            ip_adapter_image_url = request.ipAdapterImageUrl,
            seed = request.seed,
            text2 = request.text2
        )

        val response = service.artService.createImageAi(payload)
        // A failed status throws with the HTTP message; a missing body or item gives a null url.
        if (!response.isSuccessful) {
            throw Exception(response.message())
        }
        val body = response.body()
        return ArtResult(url = body?.item?.url)
    }
}
