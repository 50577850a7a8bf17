/*
 * Remote-config store kept in its own preference file. getSavedStyle reads the stored style name
 * for TemplateStyleKey, matches it against the AdLayout values and falls back to the key's default
 * when nothing matches or reading fails.
 */
package remoteconfig

import app.remoteconfig.RemoteConfigStore
import app.timing.AdLayout
import config.DefaultValueProvider

object VslTemplate2RemoteConfig : RemoteConfigStore() {
    override fun getPreferenceName(): String {
        return "vsl_template2_remote_first_open"
    }

    fun getSavedStyle(): AdLayout {
        val config = TemplateStyleKey
        val saved =
            runCatching {
                val prefs = getPreferences()
                // The default is cast to DefaultValueProvider to get its string, and a failed cast
                // is caught by runCatching, making saved null.
                val defaultValue = config.defaultValue
                // a missing or blank stored value falls back to the default's value
                val styleName =
                    prefs.getString(config.key, (defaultValue as DefaultValueProvider).value)
                        ?.takeIf { it.isNotBlank() }
                        ?: (defaultValue as DefaultValueProvider).value
                // The first AdLayout whose value equals the stored name wins, and an unknown name
                // yields the default.
                AdLayout.values().find { layout ->
                    layout.value == styleName
                } ?: defaultValue
            }.getOrNull()
        // This cast sits outside runCatching, so it is not caught.
        return (saved ?: config.defaultValue) as AdLayout
    }
}
