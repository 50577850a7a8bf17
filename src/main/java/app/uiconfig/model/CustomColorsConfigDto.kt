/*
 * Holds the list of custom colors. Slot 0 of the companion's array lazily builds the list
 * serializer used by CustomColorsConfigDtoSerializer.
 */
package app.uiconfig.model

data class CustomColorsConfigDto(
    val customColors: List<CustomColorDto>
) {
    companion object {
        /** Lazily created serializer for [customColors]. */
        @JvmField
        val lazySerializers = arrayOf<Lazy<Any>>(lazy(LazyThreadSafetyMode.PUBLICATION, SwitchedProvider(0)))
    }
}
