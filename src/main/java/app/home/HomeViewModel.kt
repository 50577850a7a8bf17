/*
 * Holds the preferences, app configuration and reward ad helper that ShowBeautyNativeAdAction
 * reads through these public fields.
 */
package app.home

import androidx.lifecycle.ViewModel
import ads.reward.RewardAdUtils
import config.AppConfig
import prefs.AppPreferences

class HomeViewModel(
    val sharedPref: AppPreferences,
    val config: AppConfig,
    val rewardAdUtils: RewardAdUtils
) : ViewModel()
