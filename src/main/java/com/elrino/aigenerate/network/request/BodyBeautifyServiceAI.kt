package com.elrino.aigenerate.network.request

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends the image, seed and type as a form and answers with the result image bytes. */
interface BodyBeautifyServiceAI {
    /**
     * A Call of raw image bytes, which FileHelper.handleResultState saves to a file.
     */
    @POST("/api/v5/body-beautify")
    fun genBodyBeautifyImage(@Body file: MultipartBody): Call<ResponseBody>
}
