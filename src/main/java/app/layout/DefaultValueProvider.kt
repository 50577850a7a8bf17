package app.layout

/** A default value given by name (a layout choice); [get] reads the same name. */
interface DefaultValueProvider {
    val value: String

    /**
     * Implementers override only value; get returns it unchanged.
     */
    fun get(): String = value
}
