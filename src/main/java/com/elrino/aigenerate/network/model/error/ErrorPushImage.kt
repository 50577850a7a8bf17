/*
 * Throwable with an optional integer code; message, cause and code all default to null.
 */
package com.elrino.aigenerate.network.model.error

data class ErrorPushImage(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code:Int? = null
) : Throwable(message, cause)
