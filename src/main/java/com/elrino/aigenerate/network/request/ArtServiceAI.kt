package com.elrino.aigenerate.network.request

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends the image and style as a form and answers with the generated image bytes. */
interface ArtServiceAI {
    /**
     * Returns a Call rather than suspending, which is what FileHelper.handleResultState consumes.
     */
    @POST("/api/v5/image-ai")
    fun genArtAi(@Body file: MultipartBody): Call<ResponseBody>
}
