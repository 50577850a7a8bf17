/*
 * Carries an encrypted signature plus its key id, timestamp and integrity token.
 */
package com.elrino.signature

data class SignatureData(
    val signature: String,
    val keyId: String,
    val timeStamp: Long,
    val tokenIntegrity: String
)
