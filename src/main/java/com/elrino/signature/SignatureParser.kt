/*
 * Turns a key id and PEM public key into SignatureData; parseData delegates to the parser that
 * SignatureFactory.create() returns.
 */
package com.elrino.signature

internal interface SignatureParser {
    fun parse(
        keyId: String,
        publicKeyStr: String,
        timeStampParse: Long
    ): SignatureData

    companion object {
        /**
         * JvmStatic exposes parseData to Java as a static call; the timestamp defaults to the
         * current time in milliseconds.
         */
        @JvmStatic
        fun parseData(
            keyId: String, publicKeyStr: String, timeStampParse: Long = System.currentTimeMillis()
        ): SignatureData {
            return SignatureFactory.create().parse(
                keyId = keyId, publicKeyStr = publicKeyStr, timeStampParse = timeStampParse
            )
        }
    }
}
