package com.elrino.firstopen.core.data.remoteconfig

/**
 * Values that remote keys map to from their string form.
 */
object RemoteValue {

    /**
     * Which of a template's two native ad layouts is used; the remote string is matched against
     * [value] or the constant name, ignoring case.
     */
    enum class LayoutNative(val value: String) {
        /**
         * Stored remote strings are matched against these values; changing one makes old values
         * read as the key's default.
         */
        LAYOUT_1("layout_1"),
        LAYOUT_2("layout_2")
    }
}
