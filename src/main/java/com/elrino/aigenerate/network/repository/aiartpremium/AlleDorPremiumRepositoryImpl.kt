/*
 * Generates premium art through the shared presigned upload. The service interface declares the
 * link and generate endpoints under /api/v5/art-premium, and the repository hands both to
 * HandlerApiWithImageRepo.callApiWithImage on the IO dispatcher. The uploaded path, the prompt and
 * the style name form the request, and the url in the answer's data is what the handler downloads.
 */
package com.elrino.aigenerate.network.repository.aiartpremium

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.ResultData
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.PushImageService
import com.elrino.aigenerate.network.response.ResponseState
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

data class ArtPremiumRequest(
    @SerializedName("file") val file: String,
    @SerializedName("prompt") val prompt: String,
    @SerializedName("styleName") val styleName: String,
)

data class ArtPremiumResponse(@SerializedName("data") val data: ResultData? = null)

interface ArtPremiumServiceAI : PushImageService {
    @GET("/api/v5/art-premium/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/art-premium")
    suspend fun genArtPremium(@Body requestBody: ArtPremiumRequest): Response<ArtPremiumResponse>
}

internal class AlleDorPremiumRepositoryImpl(
    private val artService: ArtPremiumServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : AlleDorPremiumRepository {
    override suspend fun genArtAiPremium(pathImageOrigin: String, prompt: String, styleName: String) =
        withContext(Dispatchers.IO) {
            // "ai_art_premium" names both the cache folder the result is saved in and the tag used
            // in logs.
            handlerApiWithImageRepo.callApiWithImage(
                pathImageOrigin,
                { artService.getLink() },
                { path ->
                    val response = artService.genArtPremium(ArtPremiumRequest(path, prompt, styleName))
                    // A success whose url is null turns into error 9999 in callApiWithImages. An
                    // HTTP failure keeps its status code as the state code.
                    if (response.isSuccessful) ResponseState.Success(response.body()?.data?.url)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "ai_art_premium",
            )
        }
}
