package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.TimeStampResponse
import retrofit2.Response
import retrofit2.http.GET

/** Server clock, used to date request signatures. */
interface TimeStampServiceAI {
    /**
     * A plain GET with no body; the answer holds the server time.
     */
    @GET("/timestamp")
    suspend fun getTimestamp(): Response<TimeStampResponse>
}
