/*
 * Wraps the shared keyCache so that a lookup gives null, and a store gives nothing back, when the
 * underlying call throws.
 */
package signing

import androidx.collection.p_2
import java.security.PublicKey

object PublicKeyCache {
    /**
     * The cache is created with 5 and shared by every caller.
     */
    val keyCache: p_2<String, PublicKey> = p_2(5)

    fun parsePublicKey(publicKeyStr: String): PublicKey? =
        runCatching {
            keyCache.h(publicKeyStr) as PublicKey?
        }.getOrNull()

    fun cachePublicKey(
        publicKey: PublicKey,
        publicKeyStr: String,
    ) {
        runCatching {
            keyCache.l(publicKeyStr, publicKey) as PublicKey?
        }
    }
}
