/*
 * Holds one language code as an immutable value with data-class equality.
 */
package app.config3

data class EntryPointArg(val languageCode: String)
