/*
 * Exposes remote first-open settings as typed, read-only properties over the preferences of
 * RemoteConfigStore, through one shared instance. The Boolean getters pair a per-slot flag with
 * the global EnableAllAds flag. The layout getters map a stored string onto an AdLayout entry. The
 * text getters fall back to ad IDs from the SDK's splash config when nothing is stored. Each
 * getter reads again on every access; this class holds none of the values.
 */
package app.config

import app.remoteconfig.RemoteConfigStore
import app.timing.AdLayout as AdLayoutConfig
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import java.util.ArrayList

/**
 * The constructor is private, so instance is the only object of this class.
 */
class RemoteFlags private constructor() : RemoteConfigStore() {

    override val preferenceName = "vsl_template4_remote_first_open"

    companion object {
        @JvmField
        val instance = RemoteFlags()
        @JvmField
        val flags = ArrayList<Any>()
    }

    // Each native ad slot is shown only when its own flag and the global ads flag are both on.
    val isOnboarding4NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding4NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo1NativeAdEnabled: Boolean get() = readBoolean(ShowLfo1NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo1NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh1.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding1NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh2.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo1NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh2.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isSplashNNativeAdEnabled: Boolean get() = readBoolean(ShowSplashNNativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding1NativeAdHighEnabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo1NativeAdHighEnabled: Boolean get() = readBoolean(ShowLfo1NativeAdHigh.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding1NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowOnboarding1NativeAdHigh1.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo2NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh1.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding3NativeAdHigh1Enabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh1.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo2NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh2.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding3NativeAdHigh2Enabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh2.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo2NativeAdHighEnabled: Boolean get() = readBoolean(ShowLfo2NativeAdHigh.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding3NativeAdHighEnabled: Boolean get() = readBoolean(ShowOnboarding3NativeAdHigh.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding1NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding1NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding2NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding2NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isLfo2NativeAdEnabled: Boolean get() = readBoolean(ShowLfo2NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)
    val isOnboarding3NativeAdEnabled: Boolean get() = readBoolean(ShowOnboarding3NativeAd.INSTANCE) && readBoolean(EnableAllAds.INSTANCE)

    /**
     * Reads the key of NativeAdsLanguage1Layout and picks the AdLayout entry whose value equals
     * the stored string. A missing or blank string is replaced by the default's value, so a stored
     * " " resolves to the default entry.
     */
    val layoutPreference: AdLayoutConfig
    get() {
        val entry = NativeAdsLanguage1Layout.INSTANCE
        // A failure inside this block, such as an exception from the read or the cast, gives the
        // default instead of propagating; a stored name that matches no entry also gives the
        // default.
        return runCatching {
            val resolvedName = preferences.getString(entry.key, entry.defaultValue.value)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.value
            AdLayoutConfig.entries.firstOrNull { it.value == resolvedName } ?: entry.defaultValue as AdLayoutConfig
        }.getOrNull() ?: entry.defaultValue as AdLayoutConfig
    }
    /**
     * Same resolution as layoutPreference, but for the NativeAdsLanguage2Layout key.
     */
    val sizePreference: AdLayoutConfig
    get() {
        val entry = NativeAdsLanguage2Layout.INSTANCE
        return runCatching {
            val resolvedName = preferences.getString(entry.key, entry.defaultValue.value)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.value
            AdLayoutConfig.entries.firstOrNull { it.value == resolvedName } ?: entry.defaultValue as AdLayoutConfig
        }.getOrNull() ?: entry.defaultValue as AdLayoutConfig
    }
    /**
     * Same resolution as layoutPreference, but for the NativeAdsSplashLayout key.
     */
    val variantPreference: AdLayoutConfig
    get() {
        val entry = NativeAdsSplashLayout.INSTANCE
        return runCatching {
            val resolvedName = preferences.getString(entry.key, entry.defaultValue.value)?.takeIf { it.isNotBlank() } ?: entry.defaultValue.value
            AdLayoutConfig.entries.firstOrNull { it.value == resolvedName } ?: entry.defaultValue as AdLayoutConfig
        }.getOrNull() ?: entry.defaultValue as AdLayoutConfig
    }

    /**
     * Uses the stored SplashInterOId value when it is non-empty. Otherwise it takes index 4 of the
     * SDK template's splash interstitialAd list, so that list must hold at least five items or the
     * fallback throws.
     */
    val primaryText: String get() {
        val t = readString(SplashInterOId.INSTANCE)
        return if (t.isNotEmpty()) t
        else VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[4]
    }
    /**
     * Falls back to index 0 of the same SDK list, which must then be non-empty.
     */
    val secondaryText: String get() {
        val t = readString(SplashInterHighNId.INSTANCE)
        return if (t.isNotEmpty()) t
        else VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd[0]
    }
}
