/*
 * Carries the splash screen's background and loading-icon values as optional strings.
 */
package app.uiconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are read from the snake_case keys named below.
 */
@Serializable
@SerialName("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.SplashConfigDto")
data class SplashConfigDto(
    @SerialName("splash_background")
    val splashBackground: String? = null,
    @SerialName("icon_loading")
    val iconLoading: String? = null,
)
