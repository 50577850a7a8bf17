/*
 * Supplies SignatureParser as a new SignatureParserImpl on every call.
 */
package com.elrino.signature

internal object SignatureFactory {
    fun create(): SignatureParser = SignatureParserImpl()
}
