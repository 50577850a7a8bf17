package edit

/** Whether the AI art screen shows a style's result or the origin. */
sealed interface StyleState

/**
 * The origin image is shown.
 */
data object NoStyle : StyleState

data class StyleApplied(val styleName: String) : StyleState
