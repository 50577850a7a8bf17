/*
 * Picks two ad layouts from string values held in prefs. Each choice is keyed by its own layout
 * flag: Language1 for loadStyle and Language2 for loadTemplate.
 */
package app.config6

import app.remoteconfig.RemoteConfigStore
import app.timing.AdLayout

object Template3FirstOpenConfig : RemoteConfigStore() {
    @JvmField
    val items = ArrayList<Any?>()

    override fun getPreferenceName(): String = "vsl_template3_remote_first_open"

    /**
     * A stored string matching no AdLayout value gives the flag's default. A blank or missing
     * string is replaced by the default's provided string. Any exception also yields the default.
     */
    fun loadStyle(): AdLayout = runCatching {
        AdLayout.values().firstOrNull {
            it.value == prefs.getString(
                NativeAdsLanguage1LayoutFlag.instance.key,
                NativeAdsLanguage1LayoutFlag.instance.defaultValue.provide()
            )?.ifBlank { null } ?: NativeAdsLanguage1LayoutFlag.instance.defaultValue.provide()
        } ?: NativeAdsLanguage1LayoutFlag.instance.defaultValue
    }.getOrDefault(NativeAdsLanguage1LayoutFlag.instance.defaultValue)

    /**
     * Uses the same steps as loadStyle, but with the Language2 flag's key and default.
     */
    fun loadTemplate(): AdLayout = runCatching {
        AdLayout.values().firstOrNull {
            it.value == prefs.getString(
                NativeAdsLanguage2LayoutFlag.instance.key,
                NativeAdsLanguage2LayoutFlag.instance.defaultValue.provide()
            )?.ifBlank { null } ?: NativeAdsLanguage2LayoutFlag.instance.defaultValue.provide()
        } ?: NativeAdsLanguage2LayoutFlag.instance.defaultValue
    }.getOrDefault(NativeAdsLanguage2LayoutFlag.instance.defaultValue)
}
