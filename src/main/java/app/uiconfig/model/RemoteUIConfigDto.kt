/*
 * Serializable root that groups the splash, lfo, onb1, onb2 and onb4 screen configs, each of which
 * is optional.
 */
package app.uiconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, a section missing from the input decodes as null.
 */
@Serializable
@SerialName("com.elrino.firstopen.vsltemplate4.data.uiconfig.model.RemoteUIConfigDto")
data class RemoteUIConfigDto(
    val splash: SplashConfigDto? = null,
    val lfo: LfoConfigDto? = null,
    val onb1: OnboardingScreenConfigDto? = null,
    val onb2: OnboardingScreenConfigDto? = null,
    val onb4: OnboardingScreenConfigDto? = null,
)
