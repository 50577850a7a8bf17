/*
 * Exposes feature switches backed by injected ad-flag preferences; the enhance switch is re-read
 * on every access, falling back to true.
 */
package app.di2

import feature.FeatureFlags
import org.koin.core.scope.Scope
import prefs.AdFlagPrefs

internal class FeatureAvailability(
    scope: Scope,
) : FeatureFlags {
    val config: AdFlagPrefs = scope.get()

    val isEnhanceEnabled: Boolean
        get() = config.prefs.getBoolean(
            "show_enhance_feature",
            true,
        )
}
