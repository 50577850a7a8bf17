package app.uiconfig.model

/**
 * Both fields default to null, so an empty object is valid.
 */
data class LfoConfigDto(
    val lfoButton: String? = null,
    val lfoButtonColor: String? = null,
) { companion object }
