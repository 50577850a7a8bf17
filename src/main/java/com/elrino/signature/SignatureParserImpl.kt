/*
 * Builds SignatureData by RSA-encrypting a timestamp, key id and random number with a PEM public
 * key. parse calls encryptSignature, which gets its key from readKeySignature. That method strips
 * the PEM armor, checks SignatureCache, and otherwise decodes and caches the key.
 */
package com.elrino.signature

import android.util.Base64
import com.elrino.integrity.ElrinoIntegrity
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlin.math.floor

internal class SignatureParserImpl : SignatureParser {
    private fun encryptSignature(timeStamp: Long, keyId: String, publicKeyStr: String): String {
        val publicKey = readKeySignature(publicKeyStr)
        // The plaintext joins the fields with @@@ and adds a random integer from 0 to 999999; for
        // example, timestamp 5, keyId k1 and random 42 give 5@@@k1@@@42.
        val sig =
            timeStamp.toString() + "@@@" + keyId + "@@@" + floor(Math.random() * 1000000).toInt()

        // PKCS#1 padding through the BC provider, so the plaintext bytes must fit within the key
        // size minus 11 bytes.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(sig.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Removing the headers and line breaks lets wrapped and single-line PEM of the same key map to
     * one cache entry and one Base64 body.
     */
    private fun getRawPublicKey(publicKey: String): String {
        return publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "").replace("\r", "").replace("\n", "")
    }

    private fun readKeySignature(publicKey: String): PublicKey? {
        return try {
            val publicKeyStr = getRawPublicKey(publicKey)
            val key = SignatureCache.get(publicKeyStr)
            if (key != null) {
                return key
            }
            val data = Base64.decode(publicKeyStr, Base64.NO_WRAP)
            val x509EncodedKeySpec = X509EncodedKeySpec(data)
            val rsa = KeyFactory.getInstance("RSA")
            val newKey = rsa.generatePublic(x509EncodedKeySpec)
            SignatureCache.put(publicKeyStr, newKey)
            newKey
        } catch (e: Exception) {
            null
        }
    }

    override fun parse(
        keyId: String,
        publicKeyStr: String,
        timeStampParse: Long
    ): SignatureData {
        val sig = encryptSignature(timeStampParse, keyId, publicKeyStr)
        return SignatureData(
            signature = sig,
            keyId = keyId,
            timeStamp = timeStampParse,
            tokenIntegrity = ElrinoIntegrity.getInstance().token
        )
    }
}
