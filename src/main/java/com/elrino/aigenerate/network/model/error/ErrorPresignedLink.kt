/*
 * Throwable that adds an optional integer code to its message and cause.
 */
package com.elrino.aigenerate.network.model.error

data class ErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code:Int? = null
) : Throwable(message, cause)
