/*
 * Reads a timestamp from the server on the IO dispatcher and reports the outcome as a Result
 * instead of throwing caught exceptions.
 */
package com.elrino.aigenerate.network.repository.timestamp

import com.elrino.aigenerate.network.request.TimeStampServiceAI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TimeStampRepositoryImpl(
    private val timeStampService: TimeStampServiceAI,
) : TimeStampRepository {

    override suspend fun getTimeStampFromServer(): Result<Long> =
        withContext(Dispatchers.IO) {
            try {
                val response = timeStampService.getTimestamp()
                if (response.isSuccessful) {
                    // A missing body, data or timestamp all count as null and yield a failure
                    // tagged time_stamp_null.
                    val timeStamp = response.body()?.data?.timestamp
                    if (timeStamp != null) {
                        Result.success(timeStamp)
                    } else {
                        Result.failure(NullPointerException("time_stamp_null"))
                    }
                } else {
                    // A non-successful HTTP status becomes a failure carrying the response's
                    // status message.
                    Result.failure(Throwable(response.message()))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
