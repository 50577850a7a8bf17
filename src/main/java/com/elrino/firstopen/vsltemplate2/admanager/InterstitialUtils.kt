package com.elrino.firstopen.vsltemplate2.admanager

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig

/**
 * An object containing utility functions for loading an interstitial ad unit ID.
 */
internal object InterstitialUtils {
    /**
     * Builds the splash interstitial ad unit ID for the tutorial flow from the remote config.
     *
     * When split IDs are enabled, the new high floor IDs are added if their flags are on;
     * otherwise the high floor ID is added if the old high floor flag is on.
     * The default tutorial ID is always added last.
     *
     * @return The interstitial ad unit ID for the tutorial flow.
     */
    private fun buildSplashInterAdUnitId(): AdUnitId {
        // With split ids on, each new high floor flag adds its own id, so zero, one or two high
        // ids may come first, e.g. both flags on gives [high, high1, default]. With split ids off,
        // the old flag decides whether the single high id is added.
        val vslTemplate2RemoteConfigUtils = vslTemplate2RemoteConfig

        // Create array of adUnitId strings
        val adUnitIds = ArrayList<String>()

        // Add high floor IDs depending on the remote config flags
        vslTemplate2RemoteConfigUtils.apply {
            if (enableSplitIdSplashInter) {
                if (splashInterNewHighFloor) {
                    adUnitIds.add(interSplashTutorialHighId)
                }
                if (splashInterNewHighFloor1) {
                    adUnitIds.add(interSplashTutorialHigh1Id)
                }
            } else {
                if (splashInterHighFloor) {
                    adUnitIds.add(interSplashTutorialHighId)
                }
            }
            // The default tutorial id is added in every case, so the list is never empty and the
            // default always comes last.
            adUnitIds.add(interSplashTutorialId)
        }

        return AdUtils.createAdUnitId(*adUnitIds.toTypedArray())
    }

    /**
     * Builds the splash interstitial ad unit ID for the non-tutorial flow from the remote config.
     *
     * @return The interstitial ad unit ID for the non-tutorial flow.
     */
    private fun buildSplashInterNonTutorialAdUnitId(): AdUnitId {
        // Retrieve the necessary parameters from the remote configurations
        val vslTemplate2RemoteConfigUtils = vslTemplate2RemoteConfig

        // If the high floor is active, use it before the default non-tutorial ID
        val adUnitIds = buildList {
            // The high id is placed ahead of the default, so the order in the list sets which id
            // comes first.
            if (vslTemplate2RemoteConfigUtils.splashInterOldHighFloor) {
                // Use the non-tutorial high floor ID
                add(vslTemplate2RemoteConfigUtils.interSplashNonTutorialHighId)
                // The default non-tutorial id is added in both branches.
                add(vslTemplate2RemoteConfigUtils.interSplashNonTutorialId)
            } else {
                // Use only the default non-tutorial ID
                add(vslTemplate2RemoteConfigUtils.interSplashNonTutorialId)
            }
        }

        // Return the ad unit ID built from the selected IDs
        return AdUtils.createAdUnitId(*adUnitIds.toTypedArray())
    }

    /**
     * Returns the interstitial ad unit ID for the splash screen.
     *
     * When split IDs are enabled, 5 interstitial ad units must be configured in the splash config.
     *
     * @return the interstitial ad unit ID for the splash screen.
     */
    fun getInterSplashAdUnitId(): AdUnitId {
        // Split IDs require all 5 interstitial ad units
        require(
            !vslTemplate2RemoteConfig.enableSplitIdSplashInter
                    || VslTemplate2FirstOpenSDK.configTemplate.splashConfig.interstitialAd.size == 5,
        ) {
            "[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd"
        }

        // Use the non-tutorial IDs only when split IDs are enabled and the tutorial flow is completed
        return if (
            vslTemplate2RemoteConfig.enableSplitIdSplashInter && VslTemplate2PrefsManager.getInstance()
                    .isCompletedTutorialFlow
        ) {
            // Retrieve the non-tutorial ad unit ID
            buildSplashInterNonTutorialAdUnitId()
        } else {
            // Retrieve the tutorial ad unit ID
            buildSplashInterAdUnitId()
        }
    }
}
