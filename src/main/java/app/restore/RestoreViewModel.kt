/*
 * Holds the restore screen's state and handles its taps. The UI state lives in SavedStateHandle
 * under "ui_state" and is read through uiStateFlow, so every change is written back as a copy of
 * the saved value. The package's top-level job and loader functions reach into these members
 * directly. Bitmaps, the saved gallery Uri and one-shot events sit beside the UI state in separate
 * flows and a channel. A restore tap runs generateRestoreJob in viewModelScope and decodes the
 * result once the job reports success.
 */
package app.restore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media2.MediaStoreHelper
import app.upload.RestoreActionConfig
import billing.purchase.BillingLog
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.restore.internal.ui.activity.RestoreActivity
import java.io.File
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform

class RestoreViewModel(
    internal val aiServiceRepository: RestoreRepository,
    internal val savedStateHandle: SavedStateHandle,
    internal val pref: AppPrefs,
    private val uiConfig: UiConfig,
    val actionConfig: RestoreActionConfig,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    /**
     * Fallback when nothing is saved yet: imageOrigin comes from the launch bundle, or is empty if
     * the bundle has no path.
     */
    internal val initialState = RestoreUiState(
        processState = CacheSuccess,
        imageOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""
    )

    internal val uiStateFlow = savedStateHandle.getStateFlow("ui_state", initialState)
    /**
     * A default rendezvous channel: each send suspends until eventSender is collected, and each
     * event reaches only one collector.
     */
    internal val eventFlow = Channel<Any>()
    internal val eventSender = eventFlow.receiveAsFlow()
    /** On while the screen shows the service notice that collectEvents flashes. */
    internal val serviceNotice = mutableStateOf(false)
    internal val originalBitmap = MutableStateFlow<Bitmap?>(null)
    internal val resultBitmap = MutableStateFlow<Bitmap?>(null)
    /**
     * Restores the report flag after process death; any saved value other than true reads as
     * false.
     */
    internal val reportScreenFlow = MutableStateFlow(savedStateHandle.get<Any>("report_screen") == true)
    private val reportScreen = reportScreenFlow

    init {
        // AppModule must be set up before the first instance is created; otherwise construction
        // throws.
        val context = AppModule.context
            ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
        viewModelScope.launch { loadOriginalBitmap(this@RestoreViewModel, context) }
        rewardAdUtils.reset()
    }

    /**
     * Counts a failed attempt and emits the loading event only while the count stays within
     * maxRetryCount. With a limit of 2, failures 1 and 2 emit the event and the third does not.
     */
    internal fun recordAttempt() {
        val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = state.copy(numGenFail = state.numGenFail + 1)
        if (uiStateFlow.value.numGenFail > uiConfig.maxRetryCount()) return
        // Launched so the caller doesn't wait for a collector on the channel.
        viewModelScope.launch { emitUiEvent(this@RestoreViewModel) }
    }

    /**
     * Replaces only processState and keeps the other saved fields.
     */
    internal fun setStatus(status: CacheStatus) {
        val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = state.copy(processState = status)
    }

    /**
     * Compares count_enhance_gen with restore_gen_free_times (default 3) and the two reward flags
     * from shared preferences; the method then returns true.
     */
    fun canGenerate(): Boolean {
        val prefs = pref.sharePref
        val generateCount = prefs.getInt("count_enhance_gen", 0)
        if (generateCount >= prefs.getInt("restore_gen_free_times", 3) &&
            (prefs.getBoolean("show_432_gen_o_reward", true) ||
                    prefs.getBoolean("show_432_gen_o_reward_high", true))
        ) {
            BillingLog.getInstance()
        }
        return true
    }

    /**
     * Shows an ad through rewardAdUtils when its held ad is loaded or the primary ad is not, and
     * only if the activity is still alive. Otherwise it stores the loaded primary ad in
     * rewardAdUtils and shows nothing.
     */
    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        val currentAd = rewardAdUtils.loadedAd
        val newAd = AppModule.adUnitIds().primaryAd

        if ((currentAd != null && currentAd.isLoaded()) || (newAd == null || !newAd.isLoaded())) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                rewardAdUtils.showAd(
                    activity,
                    AppModule.adUnitIds().primaryId,
                    AppModule.adUnitIds().secondaryId,
                    rewardAdUtils.pref.sharePref.getBoolean("show_432_gen_o_reward_high", true),
                    rewardAdUtils.pref.sharePref.getBoolean("show_432_gen_o_reward", true)
                )
            }
        } else {
            rewardAdUtils.loadedAd = newAd
        }
    }

    /** The gallery entry saveImageToGallery made of the result, null until saved. */
    val savedImage = MutableStateFlow<Uri?>(null)

    fun onBackClick(activity: RestoreActivity) = activity.openMainScreen()

    /** Pick another photo: back to the picker below this screen. */
    fun onSelectImageClick(activity: RestoreActivity) = activity.openMainScreen()

    fun onPremiumClick(activity: RestoreActivity) = actionConfig.onPremiumClick(activity)

    /** Sends the image to the server once (a running job or a spent gate ignores the tap), then shows the result. */
    fun onRestoreClick(activity: RestoreActivity) {
        if (uiStateFlow.value.processState == CacheFailed || !canGenerate()) return
        setStatus(Generating)
        viewModelScope.launch {
            // Set by the job's onComplete callback, which runs before generateRestoreJob returns,
            // so the check below sees the outcome.
            var ok = false
            // Starts the failure tag empty; the job's finally block logs success only if the tag
            // stays empty.
            generateRestoreJob(this@RestoreViewModel, WeakReference<Activity>(activity), { ok = it }, Ref.ObjectRef<String>().apply { element = "" })
            if (ok) loadResultBitmap(this@RestoreViewModel, activity.applicationContext)
        }
    }

    /** Saving needs a result; save runs only then. */
    fun onSaveClick(context: Context, save: () -> Unit) {
        if (uiStateFlow.value.imageAfterGen.isNotEmpty()) save()
    }

    /** Saves the result into the gallery (Pictures/<app name>) through the project's MediaStore helper, as the hub does. */
    fun saveImageToGallery(context: Context) {
        val gallery = MediaStoreHelper(context, KoinPlatform.getKoin().get<VslBeautyFullCommonConfig>())
        // Each save takes its name from the current epoch milliseconds, so repeated saves use
        // distinct names.
        savedImage.value = gallery.saveImageToGallery(context, File(uiStateFlow.value.imageAfterGen), "restore_${System.currentTimeMillis()}")
    }

    fun onRateClick(activity: Activity) {
        try {
            // Opens the store app's listing for this package and falls back to the web listing
            // when no activity handles the market scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
    }

    /** Shares the saved copy (saving first when needed). */
    fun onShareClick(activity: Activity) {
        if (uiStateFlow.value.imageAfterGen.isEmpty()) return
        // Reuses the Uri from an earlier save; otherwise it saves now and reads the Uri that the
        // save stored.
        val uri = savedImage.value ?: saveImageToGallery(activity).let { savedImage.value!! }
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        /**
         * Counts as network errors an IOException, one wrapped as the direct cause, or any message
         * containing "network" in any case. For example, a plain Exception("Network down") counts.
         */
        internal fun isNetworkError(e: Throwable): Boolean =
            e is IOException || e.cause is IOException || e.message?.contains("network", true) == true
    }
}
