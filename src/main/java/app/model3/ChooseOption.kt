/*
 * Immutable pair of an option string and a Long time, compared by value.
 */
package app.model3

data class ChooseOption (
    val option : String,
    val timeToAction: Long
)
