/*
 * Fetches a server timestamp on the IO dispatcher and reports the outcome as a Result instead of
 * throwing.
 */
package app.timestamp

import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.TimestampApi

public class TimeStampRepositoryImpl(
    val timeStampService: TimestampApi
) : TimeStampRepository {

    override suspend fun getTimeStampFromServer(): Result<Long> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val responseTime = timeStampService.getTimestamp()
                if (responseTime.isSuccessful) {
                    // A successful response lacking a body, data or timestamp becomes a failure
                    // carrying a NullPointerException.
                    responseTime.body()?.data?.timestamp?.let {
                        Result.success(
                            it
                        )
                    } ?: Result.failure(NullPointerException("time_stamp_null"))
                } else {
                    // HTTP error responses fail with the response's status message.
                    Result.failure(Throwable(responseTime.message()))
                }
            } catch (e: Exception) {
                // Exceptions thrown by the call, such as network errors, are returned as failures.
                Result.failure(e)
            }
        }
}
