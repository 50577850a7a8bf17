/*
 * Failure status holding an optional message, shown by toString.
 */
package app.fitting.edit

data class ErrorState(val ignoredMessage: String?) : FittingStatus() {

    override fun toString(): String = "Error(ignoredMessage=$ignoredMessage)"
}
