package app.elnonex

/**
 * An editor event with one boolean field, which defaults to true.
 */
data class Success(val ignoredData: Boolean = true) : ElnoNexEvent()
