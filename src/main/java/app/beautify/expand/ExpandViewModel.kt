/*
 * Holds the expand feature's state: the repository used for generation, the selected ratio and
 * image path, a replaying event stream, and a daily counter of expand generations kept in shared
 * preferences. Construction resets that counter when the stored day string differs from today's
 * and clears the failed-generation count. canGenerateFree compares the counter with a configured
 * free allowance, and getRatioOptions supplies the fixed list of ratios.
 */
package app.beautify.expand

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.expand.ExpandRatio
import app.expand2.ApiKeyExpandRepository
import app.image2.PreviewSizes
import app.prefs3.ExpandPreferences
import app.uiconfig.model.SwitchedProvider
import billing.purchase.BillingLog
import config.FeatureConfig
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ads.InterstitialAdManager

class ExpandViewModel(
    val aiServiceRepository: ApiKeyExpandRepository,
    private val pref: ExpandPreferences,
    private val rewardAdUtil: InterstitialAdManager,
    val saveStateHandler: SavedStateHandle,
) : ViewModel() {
    /**
     * Each lazy runs its provider only on the first read of value; getFeatureConfig casts the
     * second one's result.
     */
    val resourceLazy = lazy(SwitchedProvider(6))
    val featureConfigLazy = lazy(SwitchedProvider(7))
    /**
     * replay = 1 keeps the latest string, so a collector that subscribes after an emission still
     * receives it.
     */
    private val eventFlow = MutableSharedFlow<String>(replay = 1)
    val eventFlowView = eventFlow.asSharedFlow()

    val styleBtmLiveData = MutableLiveData<Boolean>()
    private val mRawBitmap = LinkedHashMap<String, Bitmap>()
    var selectedRatio: ExpandRatio? = null
    var imagePath: String? = null

    fun emitEvent(string: String) {
        eventFlow.tryEmit(string)
    }

    companion object {
        /**
         * Returns five ratios in the fixed order 1:1, 2:3, 3:2, 4:5, 5:4; each icon id is looked
         * up in ratioIconIds under the same label string.
         */
        fun getRatioOptions(): List<ExpandRatio> =
            buildList {
                add(
                    ExpandRatio(
                        "1:1",
                        PreviewSizes.squareSize,
                        PreviewSizes.ratioIconIds.get("1:1"),
                    ),
                )
                add(
                    ExpandRatio(
                        "2:3",
                        PreviewSizes.sizeTwoThirdsWidth,
                        PreviewSizes.ratioIconIds.get("2:3"),
                    ),
                )
                add(
                    ExpandRatio(
                        "3:2",
                        PreviewSizes.sizeTwoThirdsSquare,
                        PreviewSizes.ratioIconIds.get("3:2"),
                    ),
                )
                add(
                    ExpandRatio(
                        "4:5",
                        PreviewSizes.sizeFourFifths,
                        PreviewSizes.ratioIconIds.get("4:5"),
                    ),
                )
                add(
                    ExpandRatio(
                        "5:4",
                        PreviewSizes.sizeFourFifthsSquare,
                        PreviewSizes.ratioIconIds.get("5:4"),
                    ),
                )
            }
    }

    init {
        // The day key is three Calendar fields joined by slashes; only inequality with the stored
        // value matters, so any change of day triggers the reset.
        val calendar = Calendar.getInstance()
        val currentDate = StringBuilder()
            .append(calendar.get(5))
            .append("/")
            .append(calendar.get(2) + 1)
            .append("/")
            .append(calendar.get(1))
            .toString()
        // Reset the daily generation count when the day changes
        val sharePref = rewardAdUtil.pref.sharePref
        val lastDay = sharePref.getString("last_day", "") ?: ""
        if (lastDay != currentDate) {
            val editor = sharePref.edit()
            editor.putString("last_day", currentDate)
            editor.apply()
            // last_day and the counter are written by two separate apply() calls, so they are not
            // committed as one edit.
            sharePref.edit().putInt("count_expand_gen", 0).apply()
        }
        // The failed-generation count restarts at zero every time this ViewModel is created, not
        // only on a new day.
        pref.saveCountGenFailed(0)
        0 to 0
        0 to 0
        0 to 0
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Throws ClassCastException if the provider behind featureConfigLazy yields anything other
     * than a FeatureConfig.
     */
    fun getFeatureConfig(): FeatureConfig = featureConfigLazy.value as FeatureConfig

    fun canGenerateFree(): Boolean {
        val prefs = pref.sharePref
        val flag = false
        // Compares count_expand_gen (default 0) with expand_gen_free_times (default 1) and also
        // needs either reward flag (both default true); with nothing stored, 0 >= 1 is false and
        // the block is skipped.
        if (prefs.getInt("count_expand_gen", 0) >=
            prefs.getInt("expand_gen_free_times", 1) &&
            (prefs.getBoolean("show_422_gen_o_reward_high", true) || prefs.getBoolean("show_422_gen_o_reward", true))
        ) {
            BillingLog.isPurchased()
            if (1 == 0) {
                return flag
            }
        }
        return true
    }
}
