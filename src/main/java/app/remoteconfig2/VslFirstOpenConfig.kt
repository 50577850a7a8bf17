/*
 * Reads the stored first-open AdLayout variant from its own preference file, falling back to the
 * key's default.
 */
package app.remoteconfig2

import app.remoteconfig.RemoteConfigStore
import app.timing.AdLayout

object VslFirstOpenConfig : RemoteConfigStore() {

    override val preferenceName: String = "vsl_remote_first_open"

    val storedVariant: AdLayout
        get() {
            val default = VslFirstOpenKey.STORED_VARIANT.defaultValue
            // A blank or missing string, a name that matches no AdLayout key and any exception all
            // resolve to the default; for example, a stored " " gives the default.
            return runCatching {
                val stored = preferences.getString(VslFirstOpenKey.STORED_VARIANT.key, default.provide())
                    ?.takeIf { it.isNotBlank() }
                    ?: default.provide()
                AdLayout.values().firstOrNull { it.key == stored } ?: default
            }.getOrNull() ?: default
        }

}
