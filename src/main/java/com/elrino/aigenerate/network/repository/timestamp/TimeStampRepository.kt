package com.elrino.aigenerate.network.repository.timestamp

/**
 * Failure is a Kotlin Result, not a ResponseState, so it carries no code.
 */
interface TimeStampRepository {
    /** Server time in milliseconds. */
    suspend fun getTimeStampFromServer(): Result<Long>
}
