/*
 * Caches up to five parsed public keys by their stripped key text, so repeated signing with one
 * key skips decoding; cache errors are swallowed.
 */
package com.elrino.signature

import androidx.collection.LruCache
import java.security.PublicKey

internal object SignatureCache {

    private val lruCachePublicKey = LruCache<String, PublicKey>(5)
    fun get(publicKeyStr: String): PublicKey? {
        return try {
            lruCachePublicKey.get(publicKeyStr)
        } catch (e: Throwable) {
            null
        }
    }

    fun put(publicKeyStr: String, publicKey: PublicKey) {
        try {
            lruCachePublicKey.put(publicKeyStr, publicKey)
        } catch (e: Throwable) {
        }
    }
}
