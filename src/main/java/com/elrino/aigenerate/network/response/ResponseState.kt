package com.elrino.aigenerate.network.response

/**
 * Result of an AI service call: Success carries the value, Error the cause and a code
 * (HTTP status, or 1002 timeout, 1003 upload failed, 1004 link failed, 9999 no connection).
 */
sealed class ResponseState<out T, out E> {
    data class Success<out T>(val data: T) : ResponseState<T, Nothing>()

    /**
     * code defaults to null. FileHelper also uses 1000 when saving a result fails.
     */
    data class Error<out E>(val exception: E, val code: Int? = null) : ResponseState<Nothing, E>()
}
