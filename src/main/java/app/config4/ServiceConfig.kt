/*
 * Holds no state. Every instance equals every other, the hash code is a fixed value that never
 * varies by instance, and toString always returns the same text.
 */
package app.config4

class ServiceConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = true.hashCode()
        result = 31 * result + "".hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceConfig(isDebug=${true}, appName=${""})"
    }
}
