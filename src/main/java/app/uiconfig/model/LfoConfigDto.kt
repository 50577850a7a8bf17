/*
 * Two optional strings for a button's text and color, both null by default.
 */
package app.uiconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class LfoConfigDto(
    val lfoButton: String? = null,
    val lfoButtonColor: String? = null,
) { companion object }
