/*
 * Carries an integer code alongside the exception message.
 */
package com.elrino.beautify.core.data.repository

class ServerException(
    val code: Int,
    message: String,
) : Exception(message)
