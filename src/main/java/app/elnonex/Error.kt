package app.elnonex

/**
 * An editor event carrying one optional message, which may be null.
 */
data class Error(val ignoredMessage: String?) : ElnoNexEvent()
