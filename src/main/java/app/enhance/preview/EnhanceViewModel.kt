/*
 * Holds the enhance screen's state: loading and pending flags, the origin image path restored from
 * saved state, and a replayed result stream. It also decides, from stored counters and flags,
 * whether a further generation calls for a reward ad. Construction resets the failure counter and,
 * on a new calendar day, the generation counter kept in the ad manager's preferences.
 * fakeImpressionGenerateAI and canGenerate apply the same limit test to count_enhance_gen in pref.
 */
package app.enhance.preview

import ads.fullscreen.AdManager
import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.config.FeatureConfig
import app.fitting.edit.DependencyProvider
import app.flow3.EnhanceRepositoryImpl
import app.prefs.EnhancePreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import prefs.AdFlagPrefs
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class EnhanceViewModel(
    val aiServiceRepository: EnhanceRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    val pref: EnhancePreferences,
    private val rewardAdUtils: AdManager,
) : ViewModel() {
    var isLoading = false
    var isPending = false

    /**
     * Init blocks and property initializers run in declaration order, so this runs before the lazy
     * holders and flows below exist and may only use constructor properties.
     */
    init {
        pref.sharePref.edit().putInt("count_number_gen_failure", 0).apply()
        resetGenCountFromAdPreferencesInNewDay()
    }

    private val providedDependency = lazy(DependencyProvider(23))
    private val rewardAdHolder = lazy(DependencyProvider(24))

    val pathFlow = savedStateHandle.getStateFlow("KEY_BUNDLE_PATH_IMAGE_ORIGIN", "")

    /**
     * A replay of 1 keeps the latest result, which is null on failure, for a collector that
     * subscribes after it was emitted.
     */
    val resultFlow = MutableSharedFlow<String?>(replay = 1)
    val isServerUnreachable = AtomicBoolean(false)

    val resultFlowWrapper = resultFlow.asSharedFlow()

    init {
        pref.sharePref.getString("PREF_PATH_IMAGE_CROP_SAVED", null)
    }

    fun getRewardAdHolder(): AdFlagPrefs {
        return rewardAdHolder.value as AdFlagPrefs
    }

    private fun resetGenCountFromAdPreferencesInNewDay() {
        // Builds a day/month/year key; Calendar.MONTH is zero-based, hence the +1.
        val day = Calendar.getInstance().run {
            "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
        }
        val adPrefs = rewardAdUtils.pref.sharePref
        if ((adPrefs.getString("last_day", "") ?: "") != day) {
            adPrefs.edit().putString("last_day", day).apply()
            adPrefs.edit().putInt("count_enhance_gen", 0).apply()
        }
    }

    fun fakeImpressionGenerateAI(weakActivity: WeakReference<Activity>) {
        val prefs = pref.sharePref
        val nextCount = prefs.getInt("count_enhance_gen", 0) + 1
        // Example: with the defaults, a free-times value of 1 and a stored count of 0 give a next
        // count of 1. That meets the limit, so a reward ad is loaded unless both show flags are
        // false.
        if (nextCount >= prefs.getInt("enhance_gen_free_times", 1) &&
            (prefs.getBoolean("show_432_gen_o_reward", true) || prefs.getBoolean("show_432_gen_o_reward_high", true))
        ) {
            rewardAdUtils.loadRewardAd(weakActivity)
        }
    }

    fun canGenerate(): Boolean {
        val config = pref.sharePref
        val countGen = config.getInt("count_enhance_gen", 0)
        val freeGen = config.getInt("enhance_gen_free_times", 1)
        if (countGen >= freeGen && (config.getBoolean("show_432_gen_o_reward", true) ||
                config.getBoolean("show_432_gen_o_reward_high", true))
        ) {
            // Past the free limit with either flag set, generation is allowed only when
            // FeatureConfig.load() returns true.
            if (!FeatureConfig.load()) {
                return false
            }
        }
        return true
    }
}
