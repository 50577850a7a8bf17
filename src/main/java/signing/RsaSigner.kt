/*
 * Builds a SignatureData for a timestamp and key id by RSA-encrypting a string made from them and
 * a random number with a fixed public key, then Base64-encoding the result. The key is taken from
 * PublicKeyCache first, and otherwise parsed from its X.509 Base64 text and stored there for later
 * calls.
 */
package signing

import android.util.Base64
import app.core2.Singleton
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaSigner {
    /**
     * The header, footer and line breaks are removed so that Base64.decode with NO_WRAP gets only
     * the key body.
     */
    private val publicKeyStr =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5z8DrSdxAFy5ju27JzxUDGD5OdPRnKVrXPypiBVT7NK4ltgbcud3+Li3H1DiAFNvaSDPumZMEbAkfGWZ6s3KtiI7TRmZwQ2yyH6mug6GhrCLD6CZJUQ2CPmhO3JYTYOgN53E6hwm/Teb9I156S04qHjLLLBxk9Mklu5X06kdhMBYwHFAZ3oByeoWUryrQC0Mv9C5ZahKzoQNuJNL2sv+ws2e5Zaj8Rid4AjhvqB6dYhWP4QM+0IiNjs/j08aRgcyOrenbQEIieU+XF6mQWF2Jfg317e0KjWnpru+uPVVgrEn9rNvQeXu2u4SZhT6rnLQzBLbJrngNcNw3gXfxxsoowIDAQAB"
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\r", "").replace("\n", "")

    fun signPayload(
        timestamp: Long,
        keyId: String,
    ): SignatureData {
        var key: PublicKey? = null
        try {
            val keyId1 = PublicKeyCache.parsePublicKey(publicKeyStr)
            key =
                keyId1 ?: run {
                    val keySpec =
                        X509EncodedKeySpec(Base64.decode(publicKeyStr, Base64.NO_WRAP))
                    val keyFactory = KeyFactory.getInstance("RSA")
                    keyFactory.generatePublic(keySpec).also {
                        PublicKeyCache.cachePublicKey(it, publicKeyStr)
                    }
                }
        } catch (e: Exception) {
            // the key stays unset when it cannot be loaded
        }
        val random = SecureRandom()
        // nextInt(1000000) gives a number from 0 to 999999, so two calls with the same timestamp
        // and key id still produce different plaintext.
        val randomPart = buildString { append(random.nextInt(1000000)) }
        // For example, timestamp 1000, key id "k" and random 42 give "1000@@@k@@@42".
        val data = "$timestamp@@@$keyId@@@$randomPart"
        // The "BC" provider must be registered, or getInstance throws.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")

        cipher.init(Cipher.ENCRYPT_MODE, key)
        // toByteArray encodes the string as UTF-8.
        val encryptedData = cipher.doFinal(data.toByteArray())
        // NO_WRAP keeps the signature on one line without newlines.
        val signature = Base64.encodeToString(encryptedData, Base64.NO_WRAP)

        Singleton.getInstance()
        // tokenIntegrity is left at its default.
        val data1 = SignatureData(signature, keyId, timestamp)
        return data1
    }
}
