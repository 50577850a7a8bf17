/*
 * Declares one Retrofit PUT whose full target URL is passed in each call. It sends a raw
 * RequestBody and returns the body unparsed.
 */
package app.makeup.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface MakeupBaseApi {
    @PUT
    suspend fun submitRequest(
        @Url url: String,
        @Body request: RequestBody
    ): Response<ResponseBody>
}
