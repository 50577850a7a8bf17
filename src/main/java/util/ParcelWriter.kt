package util

/** Name helpers for preference files. */
object ParcelWriter {
    /** "com.app" + "_pref" = "com.app_pref". */
    fun withSuffix(name: String, suffix: String): String = name + suffix
}
