/*
 * GETs the host-root /timestamp path; ClothesChangingApi inherits this call.
 */
package app.network.api

import Bm.S_2
import com.elrino.aigenerate.network.model.TimeStampResponse
import retrofit2.http.GET

interface TimestampApi {

    @GET("/timestamp")
    suspend fun getTimestamp(): S_2<TimeStampResponse>
}
