/*
 * Pairs a string key with an extras map, passed through AdManager.toImmutableMap, so that two keys
 * match exactly when both parts are equal.
 */
package cache2

import ads.AdManager

class CacheKey(val key: String, extras1: Map<*, *>?) {
    val extras = AdManager.toImmutableMap(extras1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            return key == other.key && extras == other.extras
        }
        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Mixes both parts with the usual 31 multiplier, so keys that are equal under equals
        // always hash alike.
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

}
