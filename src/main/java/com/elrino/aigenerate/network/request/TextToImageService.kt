/*
 * Text-to-image API: POSTs TextToImageOptions to get a TextToImageResponse and downloads an image
 * from an absolute URL.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.model.texttoimage.TextToImageResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TextToImageService {
    /**
     * Because the body type is returned directly, a non-2xx reply throws HttpException instead of
     * being returned.
     */
    @POST("/api/v5/premium/text-2-image")
    suspend fun generateImageFromText(@Body options: TextToImageOptions): TextToImageResponse

    @GET
    suspend fun downloadImage(
        @Url imageUrl: String,
    ): ResponseBody
}
