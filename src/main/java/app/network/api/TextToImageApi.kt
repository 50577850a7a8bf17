/*
 * Text-to-image calls that return bodies directly, so Retrofit throws HttpException on a non-2xx
 * reply; fetchFromUrl GETs any full URL given per call as a raw ResponseBody.
 */
package app.network.api

import okhttp3.ResponseBody
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.model.texttoimage.TextToImageResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TextToImageApi {

    @POST("/api/v5/premium/text-2-image")
    suspend fun generateImageFromText(@Body body: TextToImageOptions): TextToImageResponse

    @GET
    suspend fun fetchFromUrl(@Url url: String): ResponseBody
}
