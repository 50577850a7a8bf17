package com.elrino.firstopen.core.data.remoteconfig

/**
 * A remote-config key and the value used while nothing has been synced for it.
 */
sealed class RemoteKeys<T>(val key: String, val defaultValue: T) {

    open class BooleanKey(key: String, defaultValue: Boolean) : RemoteKeys<Boolean>(key, defaultValue)

    open class StringKey(key: String, defaultValue: String) : RemoteKeys<String>(key, defaultValue)

    open class LongKey(key: String, defaultValue: Long) : RemoteKeys<Long>(key, defaultValue)

    /**
     * A string key whose value names one constant of [E]; an unknown string reads as the default.
     */
    open class StringEnumKey<E : Enum<E>>(key: String, defaultValue: E) : RemoteKeys<E>(key, defaultValue) {
        /**
         * Matches the constant name ignoring case, and for LayoutNative also its value, so
         * "layout_2" and "LAYOUT_2" both give LAYOUT_2.
         */
        fun parse(raw: String): E = defaultValue.declaringJavaClass.enumConstants!!.firstOrNull {
            raw.equals(it.name, ignoreCase = true) ||
                (it is RemoteValue.LayoutNative && raw.equals(it.value, ignoreCase = true))
        } ?: defaultValue
    }
}
