package com.elrino.firstopen.vsltemplate4.admanager.interstitial

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig

object InterstitialUtils {

    /**
     * Build AdUnitId for splash interstitial when split ids are disabled or the user has NOT completed tutorial.
     *
     * Priority order depends on remote config:
     * - If enableSplitIdSplashInter = true:
     *   - Add high floor ad unit (if splashInterNewHighFloor = true)
     *   - Add second high floor ad unit (if splashInterNewHighFloor1 = true)
     *   - Always add normal ad unit as fallback
     *
     * - If enableSplitIdSplashInter = false:
     *   - Add high floor ad unit (if splashInterHighFloor = true)
     *   - Always add normal ad unit as fallback
     *
     * @return AdUnitId with ids ordered according to priority
     */
    private fun buildTutorialSplashAdUnitId(): AdUnitId {
        val remoteConfig = getVslTemplate4RemoteConfig()
        // Order of this list is the request priority: high floor ids first, the normal tutorial id
        // always last, so the list is never empty.
        val interAdUnitIds = mutableListOf<String>()

        // Priority 1: Add high floor ad units based on remote config
        if (getVslTemplate4RemoteConfig().enableSplitIdSplashInter) {
            if (remoteConfig.splashInterNewHighFloor) {
                interAdUnitIds.add(remoteConfig.interSplashTutorialHighId)
            }
            if (remoteConfig.splashInterNewHighFloor1) {
                interAdUnitIds.add(remoteConfig.interSplashTutorialHigh1Id)
            }
        } else {
            // Without split ids only one high floor id can precede the normal one, e.g. [high,
            // normal] or [normal].
            if (remoteConfig.splashInterHighFloor) {
                interAdUnitIds.add(remoteConfig.interSplashTutorialHighId)
            }
        }

        // Priority 2: Always add normal ad unit as fallback
        interAdUnitIds.add(remoteConfig.interSplashTutorialId)

        return AdUtils.createAdUnitId(*interAdUnitIds.toTypedArray())
    }

    /**
     * Build AdUnitId for splash interstitial when split ids are enabled and the user HAS completed tutorial.
     *
     * Priority order depends on remote config:
     * - If splashInterOldHighFloor = true:
     *   - Add high floor ad unit first
     *   - Add normal ad unit as fallback
     *
     * - If splashInterOldHighFloor = false:
     *   - Only add normal ad unit
     *
     * @return AdUnitId with ids ordered according to priority
     */
    private fun buildNonTutorialSplashAdUnitId(): AdUnitId {
        val remoteConfig = getVslTemplate4RemoteConfig()

        // Yields one or two ids: [high, normal] when splashInterOldHighFloor is on, otherwise
        // [normal] alone.
        val interAdUnitIds = if (remoteConfig.splashInterOldHighFloor) {
            listOf(
                remoteConfig.interSplashNonTutorialHighId,  // High floor first
                remoteConfig.interSplashNonTutorialId       // Normal as fallback
            )
        } else {
            listOf(remoteConfig.interSplashNonTutorialId)   // Only normal ad unit
        }

        return AdUtils.createAdUnitId(*interAdUnitIds.toTypedArray())
    }

    /**
     * Get the appropriate interstitial ad unit ID for splash screen.
     *
     * 1. If enableSplitIdSplashInter = true and user HAS completed tutorial:
     *    - If splashInterOldHighFloor = true: [Non-tutorial high floor] -> [Non-tutorial normal]
     *    - If splashInterOldHighFloor = false: [Non-tutorial normal]
     *
     * 2. Otherwise:
     *    - If enableSplitIdSplashInter = true:
     *        - Priority: [High floor (if splashInterNewHighFloor)] -> [High floor 1 (if splashInterNewHighFloor1)] -> [Normal]
     *    - If enableSplitIdSplashInter = false:
     *        - Priority: [High floor (if splashInterHighFloor)] -> [Normal]
     *
     * @return AdUnitId of the interstitial ad for splash screen display.
     * @throws IllegalArgumentException if `enableSplitIdSplashInter` is enabled and the list of [SplashConfig.interstitialAd]
     * does not contain exactly 5 ad units
     */
    val interSplashAdUnitId: AdUnitId get() {
        // This is required parameter - check that exactly 5 ad units are provided
        require(
            !getVslTemplate4RemoteConfig().enableSplitIdSplashInter
                ||
                VslTemplate4FirstOpenSDK.configTemplate.splashConfig.interstitialAd.size == 5,
        ) {
            "[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd"
        }

        // Completed-tutorial ids are chosen only when split ids are enabled; with
        // enableSplitIdSplashInter off every user gets the tutorial ids, whatever the stored
        // tutorial flag says.
        val isUserHasDoneAllTutorial = getVslTemplate4RemoteConfig().enableSplitIdSplashInter
            && VslTemplate4PrefsManager.getInstance().isCompletedTutorialFlow

        return if (isUserHasDoneAllTutorial) {
            // User has completed tutorial - use non-tutorial inter IDs
            buildNonTutorialSplashAdUnitId()
        } else {
            // User hasn't completed tutorial - use tutorial inter IDs
            buildTutorialSplashAdUnitId()
        }
    }
}
