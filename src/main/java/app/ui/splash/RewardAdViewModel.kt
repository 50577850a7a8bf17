/*
 * A ViewModel holding language prefs, remote config and a reward-ad helper, plus a mutable
 * adShowCount that starts at 0.
 */
package app.ui.splash

import ads.RewardAdUtils
import androidx.lifecycle.ViewModel
import app.language.LanguagePrefs
import repository.RemoteConfigRepo

class RewardAdViewModel(
    val sharedPref: LanguagePrefs,
    val remoteConfigRepo: RemoteConfigRepo,
    val rewardAdUtils: RewardAdUtils,
) : ViewModel() {
    var adShowCount = 0
}
