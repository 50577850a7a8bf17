/*
 * Builds the splash interstitial ad unit from remote-config ids, choosing a tutorial or a
 * non-tutorial list. Each builder adds the optional high-floor ids first and always ends with the
 * base id. AdUtils.createAdUnitId receives the ids in that order. The non-tutorial list is used
 * only when split ids are enabled and the tutorial flow is recorded as completed.
 */
package com.elrino.firstopen.vsltemplate3.admanager

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig

internal object InterstitialUtils {
    /**
     * Example: with split on, NewHighFloor true and NewHighFloor1 false, the ids are
     * [TutorialHigh, Tutorial]. With split off, they are [TutorialHigh, Tutorial] when
     * splashInterHighFloor is on, or just [Tutorial] when it is off.
     */
    private fun buildTutorialAdUnitId(): AdUnitId {
        val interAdIds = buildList {
            if (vslTemplate3RemoteConfig.enableSplitIdSplashInter) {
                if (vslTemplate3RemoteConfig.splashInterNewHighFloor) {
                    add(vslTemplate3RemoteConfig.interSplashTutorialHighId)
                }
                if (vslTemplate3RemoteConfig.splashInterNewHighFloor1) {
                    add(vslTemplate3RemoteConfig.interSplashTutorialHigh1Id)
                }
            } else if (vslTemplate3RemoteConfig.splashInterHighFloor) {
                add(vslTemplate3RemoteConfig.interSplashTutorialHighId)
            }

            add(vslTemplate3RemoteConfig.interSplashTutorialId)
        }.toTypedArray()

        return AdUtils.createAdUnitId(*interAdIds)
    }

    /**
     * Example: with splashInterOldHighFloor on, the ids are [NonTutorialHigh, NonTutorial]; with
     * it off, just [NonTutorial].
     */
    private fun buildNonTutorialAdUnitId(): AdUnitId {
        val interAdIds = buildList {
            if (vslTemplate3RemoteConfig.splashInterOldHighFloor) {
                add(vslTemplate3RemoteConfig.interSplashNonTutorialHighId)
            }

            add(vslTemplate3RemoteConfig.interSplashNonTutorialId)
        }.toTypedArray()

        return AdUtils.createAdUnitId(*interAdIds)
    }

    fun getInterSplashAdUnitId(): AdUnitId {
        if (vslTemplate3RemoteConfig.enableSplitIdSplashInter) {
            // Checks only the local interstitialAd count, and only in split mode, throwing
            // IllegalArgumentException if it is not five; the ids used below come from remote
            // config.
            require(VslTemplate3FirstOpenSDK.configTemplate.splashConfig.interstitialAd.size == 5) {
                "[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd"
            }
        }

        // With split ids off, the tutorial list is used even after the tutorial flow is completed.
        return if (vslTemplate3RemoteConfig.enableSplitIdSplashInter && VslTemplate3PrefsManager.getInstance().isCompletedTutorialFlow) {
            buildNonTutorialAdUnitId()
        } else {
            buildTutorialAdUnitId()
        }
    }
}
