/*
 * Base state holder for the beauty editor screens, reading and writing image paths, the tool list
 * and the current BeautyParams through the SavedStateHandle under fixed string keys. Construction
 * resets the daily counters through rewardAdUtils. shouldShowReward and showRewardAd read the same
 * reward preference flags to decide whether a download needs an ad or a purchase.
 * scanImageToGallery exports the generated image and waits for the media scanner before returning
 * the saved path.
 */
package app.beauty

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.beauty.ai.BeautifiedImageSaver
import app.beautify3.StyleReportState
import app.config5.PhotoRepository
import app.model.BeautyParams
import app.onboarding.flow.DialogStyleFactory
import app.startup.DailyQuotaResetter
import apikey.ApiKeyStore
import ads.AdManager
import billing.purchase.BillingLog
import data.BeautyRepository
import data.EventTracker
import data.HairStyleModule
import di.ServiceLocator
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base ViewModel holding the state shared by the beauty editing screens.
 */
abstract class EditorViewModel(
    val savedStateHandle: SavedStateHandle,
    val imageRepo: HairStyleModule,
    val eventTracker: EventTracker,
    val beautyRepository: BeautyRepository,
    val rewardAdUtils: DailyQuotaResetter,
    val pref: ApiKeyStore
) : ViewModel() {
    val lazyValue = lazy(DialogStyleFactory(this, 3))

    val toolsFlow = MutableStateFlow(StyleReportState())
    val toolsStateFlow = toolsFlow.asStateFlow()

    val toolsList = savedStateHandle.c(listOf<ToolsBeautyModule>(), "list_tools_beauty")

    var selectedName = ""
    var sourceName = ""

    val dependency: Any? =
        ServiceLocator.get(PhotoRepository::class.java)

    /**
     * A missing entry becomes an empty string rather than null.
     */
    val originalImagePath: String =
        savedStateHandle.b<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""

    /** Path of the generated image; starts out as the original image path. */
    val generatedPathState = savedStateHandle.c(originalImagePath, "KEY_BUNDLE_PATH_IMAGE_WAS_GEN")

    var widthPair = Pair(0, 0)
    var heightPair = Pair(0, 0)
    var offsetPair = Pair(0, 0)

    var canProcess = true

    /**
     * With nothing stored, returns params whose only non-null argument is the original image path,
     * in seventh position.
     */
    fun getCurrentBeautyParams(): BeautyParams = savedStateHandle.b<BeautyParams>("currentBeautyParams") ?: BeautyParams(
        null, null, null, null, null, null, originalImagePath, null,
    )

    fun setCurrentBeautyParams(value: BeautyParams) {
        savedStateHandle.d(value, "currentBeautyParams")
    }

    val paramCache = HashMap<Any?, Any?>()
    val originalBitmapState = savedStateHandle.c(null, "KEY_BUNDLE_BITMAP_ORIGIN")

    init {
        rewardAdUtils.resetDailyCounters()
        MutableStateFlow(false)
    }

    /**
     * True while the success count stays below the free limit or both reward flags are false;
     * otherwise the purchase status decides. With neither count stored, both default to 1, so 1 >=
     * 1 holds, and with the flags defaulting to true the result is isPurchased().
     */
    fun shouldShowReward(): Boolean {
        val donwload = pref.prefs.getInt("count_option_downloads_success", 1)
        if (donwload >= pref.prefs.getInt("beauty_down_free_times", 1) && (
                pref.prefs.getBoolean("show_option_down_o_reward_high", true) ||
                        pref.prefs.getBoolean("show_option_down_o_reward", true))) {
            return BillingLog.isPurchased()
        }
        return true
    }
    /**
     * Saves the generated image through the image repository and scans the saved copy into the media store.
     */
    suspend fun scanImageToGallery(context: Context): String? {
        val path = generatedPathState.value
        // Returns null for an empty path or for a file that no longer exists, before the saver is
        // called.
        if (path.isNullOrEmpty()) return null
        if (!File(path).exists()) return null
        val saver = imageRepo as BeautifiedImageSaver
        val resultPath = saver.saveToDownloads(path)
        if (resultPath != null) {
            // Suspends until the scanner callback fires for the saved copy, so callers get the
            // path only after the scan; a null save result skips scanning.
            suspendCancellableCoroutine<Unit> { cont ->
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(resultPath),
                    null
                ) { _, _ ->
                    cont.resume(Unit)
                }
            }
        }
        return resultPath
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        val currentSession = rewardAdUtils.getSession()
        // An ad is shown when AdManager already holds a ready ad, or when the session is missing
        // or not ready; only a ready session with no ready current ad is stored instead.
        if ((
                AdManager.currentAd != null &&
                        AdManager.currentAd!!.isReady()) ||
            currentSession == null || !currentSession.isReady()) {
            // A collected activity ends the call without showing anything or storing the session.
            val activity = weakActivity.get() ?: return
            rewardAdUtils.showAdIfAllowed(
                activity,
                rewardAdUtils.getConfig().adUnitIdHigh,
                rewardAdUtils.getConfig().adUnitId,
                rewardAdUtils.pref.prefs.getBoolean("show_option_down_o_reward_high", true),
                rewardAdUtils.pref.prefs.getBoolean("show_option_down_o_reward", true)
            )
            return
        }
        AdManager.currentAd = currentSession
    }
}
