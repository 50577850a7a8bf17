/*
 * Runs one generation for the style item at a given position and records the outcome in the view
 * model. On success it marks that list entry as generated with the new image path, saves the list
 * and position, advances the free-generation counter and may show a reward ad. It then stores
 * SuccessResult and reports the elapsed time to analytics. On failure it raises the fail counter
 * that EditStateHandler checks, unless the cause is a SocketException, and passes the error to
 * handleError.
 */
package app.beautify3

import apikey.ApiKeyStore
import app.model.BeautyModel
import com.google.android.gms.internal.ads.ZB
import java.lang.ref.WeakReference
import java.net.SocketException
import java.util.Locale
import logging.ErrorLogger

class GenerateResultHandler(
    private val viewModel: BeautifyViewModel,
    private val item: BeautyModel,
    private val position: Int,
    private val activityRef: WeakReference<BeautifyEditActivity>,
    private val startTime: Long
) {
    /**
     * applyStyleParam returns a Result; onSuccess and onFailure split on it.
     */
    suspend fun run() {
        viewModel.applyStyleParam(item.param)
            .onSuccess { imagePath ->
                var style = viewModel.selectedStyle.orEmpty()
                // Used only for analytics: "glow" becomes "Glow" using Locale.ROOT, and a blank
                // style becomes "".
                if (style.isBlank()) {
                    style = ""
                } else {
                    style = style.replaceFirstChar { first ->
                        first.uppercase(
                            Locale.ROOT
                        )
                    }
                }
                // A copy of the list with only the entry at position replaced. position must be a
                // valid index, or the assignment throws IndexOutOfBoundsException.
                val newList =
                    viewModel.styleState.value.styles.toMutableList().apply {
                        this[position] = this[position].copy(
                            imagePath = imagePath,
                            isGenerated = true
                        )
                    }
                // The list and LAST_POSITION are stored before selectedPositionFlow receives the
                // new position.
                viewModel.apply {
                    updateEditState(null, true)
                    saveStyleList(position, newList)
                    savedStateHandle["LAST_POSITION"] = position
                }
                viewModel.selectedPositionFlow.value = position

                val activity = activityRef
                viewModel.run {
                    val sharedPref = (sharedPrefRepo as ApiKeyStore).prefs
                    // This runs only while the counter is below beauty_gen_free_times and at least
                    // one reward flag is true; both flags default to true. ZB.q gets the counter
                    // plus one. The key is then read again, and the reward ad is shown only when
                    // it equals the limit. For example, a counter of 1 with a limit of 3 passes
                    // the first check.
                    if (sharedPref.getInt("count_beautify_gen_free_times", 1) < sharedPref.getInt("beauty_gen_free_times", 1)) {
                        if (sharedPref.getBoolean(
                                "show_beautify_gen_o_reward_high",
                                true
                            ) || sharedPref.getBoolean(
                                "show_beautify_gen_o_reward",
                                true
                            )
                        ) {
                            ZB.q(
                                sharedPref,
                                "sharedPref",
                                "count_beautify_gen_free_times",
                                sharedPref.getInt("count_beautify_gen_free_times", 1) + 1
                            )
                            if (sharedPref.getInt("count_beautify_gen_free_times", 1) == sharedPref.getInt("beauty_gen_free_times", 1)) {
                                showRewardAd(activity)
                            }
                        }
                    }
                }

                // The success state goes into savedStateHandle before processState handles the
                // path.
                viewModel.savedStateHandle["process_state"] = GenerateState.SuccessResult(imagePath)
                viewModel.processState(imagePath)
                // The duration is in milliseconds, from startTime to this moment.
                viewModel.analyticsDependency.callbacks.beautyGenerateCallback?.onGenerateBeautySuccess(
                    style,
                    item.name,
                    "success",
                    "",
                    System.currentTimeMillis() - startTime
                )
            }.onFailure { t ->
                ErrorLogger.onError()
                // Example: with no stored count, a failure stores 1. Failures caused by a
                // SocketException leave the count unchanged.
                if (t.cause !is SocketException) {
                    val countFailKey = viewModel.countFailKey
                    val countFail = viewModel.savedStateHandle.get<Int>(countFailKey)
                    viewModel.savedStateHandle[countFailKey] = (countFail ?: 0) + 1
                }
                // Every failure reaches handleError, whether or not it was counted.
                viewModel.handleError(t, item.name, startTime)
            }
    }
}
