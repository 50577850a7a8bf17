package app.config

import admanager.AdManagerHolder
import app.remoteconfig.RemoteConfigStore
import app.timing.AdLayoutConfig
import java.util.ArrayList

class RemoteFlags private constructor() : RemoteConfigStore() {

    /**
     * Changing this name points the store at a different preferences file, so values saved under
     * the old name are no longer read.
     */
    override val preferenceName = "vsl_template4_remote_first_open"

    companion object {
        @JvmField
        val instance = RemoteFlags()
        @JvmField
        val flags = ArrayList<Any>()
    }

    // Each native ad slot is shown only when its own flag and the global ads flag are both on.
    val isOnboarding4NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding4NativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isLfo1NativeAdEnabled: Boolean get() = readBoolean(ShowLfo1NativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isLfo1NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh1.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding1NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh2.instance) && readBoolean(EnableAllAds.instance)
    val isLfo1NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh2.instance) && readBoolean(EnableAllAds.instance)
    val isSplashNNativeAdEnabled: Boolean get() = readBoolean(ShowSplashNNativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding1NativeAdHighEnabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh.instance) && readBoolean(EnableAllAds.instance)
    val isLfo1NativeAdHighEnabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding1NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh1.instance) && readBoolean(EnableAllAds.instance)
    val isLfo2NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh1.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding3NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh1.instance) && readBoolean(EnableAllAds.instance)
    val isLfo2NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh2.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding3NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh2.instance) && readBoolean(EnableAllAds.instance)
    val isLfo2NativeAdHighEnabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding3NativeAdHighEnabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding1NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding1NativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding2NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding2NativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isLfo2NativeAdEnabled: Boolean get() = readBoolean(ShowLfo2NativeAd.instance) && readBoolean(EnableAllAds.instance)
    val isOnboarding3NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding3NativeAd.instance) && readBoolean(EnableAllAds.instance)

    val layoutPreference: AdLayoutConfig
    get() {
        val entry = NativeAdsLanguage1Layout.instance
        // Any failure reading the preference falls back to the entry's default layout.
        return runCatching {
            // A missing or blank stored name is treated as the default layout name.
            val resolvedName = getPreferences().getString(entry.key, entry.defaultValue.layoutName)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.layoutName
            // A stored name that matches no AdLayoutConfig entry also falls back to the default,
            // so unknown remote values can't fail here.
            AdLayoutConfig.entries.firstOrNull { it.layoutName == resolvedName } ?: entry.defaultValue
        }.getOrNull() ?: entry.defaultValue
    }
    val sizePreference: AdLayoutConfig
    get() {
        val entry = NativeAdsLanguage2Layout.instance
        return runCatching {
            val resolvedName = getPreferences().getString(entry.key, entry.defaultValue.layoutName)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.layoutName
            AdLayoutConfig.entries.firstOrNull { it.layoutName == resolvedName } ?: entry.defaultValue
        }.getOrNull() ?: entry.defaultValue
    }
    val variantPreference: AdLayoutConfig
    get() {
        val entry = NativeAdsSplashLayout.instance
        return runCatching {
            val resolvedName = getPreferences().getString(entry.key, entry.defaultValue.layoutName)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.layoutName
            AdLayoutConfig.entries.firstOrNull { it.layoutName == resolvedName } ?: entry.defaultValue
        }.getOrNull() ?: entry.defaultValue
    }

    /**
     * An empty remote value falls back to the configured ad unit at index 4. That list must have
     * at least five ids.
     */
    val primaryText: String get() {
        val t = readString(SplashInterOId.instance)
        return if (t.isNotEmpty()) t
        else AdManagerHolder.instance.config().adUnits.ids.get(4)
    }
    /**
     * An empty remote value falls back to the first configured ad unit id.
     */
    val secondaryText: String get() {
        val t = readString(SplashInterHighNId.instance)
        return if (t.isNotEmpty()) t
        else AdManagerHolder.instance.config().adUnits.ids.get(0)
    }
}
