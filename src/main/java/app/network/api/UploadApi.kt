/*
 * PUTs a body to a full URL given per call, such as a presigned link; most feature APIs inherit
 * it.
 */
package app.network.api

import Bm.S_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadApi {

    @PUT
    suspend fun uploadFile(@Url url: String, @Body body: RequestBody): S_2<ResponseBody>
}
