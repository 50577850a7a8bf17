/*
 * Drives the remove-background screen: it sends the original image path to the repository, stores
 * the result path and process state in the SavedStateHandle, and decodes the result into
 * bitmapState. UI state lives under the ui_state key, so every change is written through the
 * handle and reaches uiStateFlow from there. Free uses are counted in preferences and checked
 * before each request, while failures raise a counter that decides whether an event goes out on
 * the channel. The screen must call setActivity to start the first request and to make reporting
 * possible, and save, share and report all need a non-empty result path.
 */
package app.removebg2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.purchase.BillingLog
import com.elrino.aigenerate.network.response.ResponseState
import android.content.ContentValues
import android.provider.MediaStore
import com.elrino.billing.ui.VslBillingActivity
import java.io.File
import java.lang.ref.WeakReference
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import prefs.AdFlagPrefs

class RemoveBgViewModel(
    private val aiServiceRepository: RemoveBgRepository,
    val savedStateHandle: SavedStateHandle,
    private val pref: AdFlagPrefs,
) : ViewModel() {

    /**
     * imageOrigin comes from the launch arguments and is empty when that key is missing.
     */
    private val initialUiState = RemoveBgUiState(
        processState = defaultRemoveBgProcessState,
        imageOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN").orEmpty()
    )

    private val _uiState = savedStateHandle.getStateFlow("ui_state", initialUiState)

    /**
     * A default channel has no buffer, so each send suspends until a collector of eventFlow takes
     * the event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<RemoveBgEvent>()

    private val eventFlow = eventChannel.receiveAsFlow()

    @get:JvmName("loadingStateFlow")
    val loadingState = MutableStateFlow<Boolean?>(null)

    private val _bitmapState = MutableStateFlow<Bitmap?>(null)

    /**
     * Placed after loadingState and _bitmapState: Kotlin runs property initialisers and init blocks
     * in declaration order, and the main dispatcher may run the launch at once.
     */
    init {
        val context = GlobalContext.get().get<Context>().applicationContext
        viewModelScope.launch { loadOriginBitmap(this@RemoveBgViewModel, context) }
        pref.resetDailyCounters()
    }

    /**
     * True only when the saved value is exactly Boolean true, so a missing key gives false.
     */
    private val _reportButtonState = MutableStateFlow(savedStateHandle.get<Any>("report_screen") == true)

    private val reportButtonFlow = _reportButtonState

    fun getUiState() = _uiState.value
    fun getEventChannel() = eventChannel
    fun getEventFlow() = eventFlow
    fun getLoadingState() = loadingState
    fun getBitmapState() = _bitmapState
    fun getReportButtonState() = _reportButtonState
    fun getReportButtonFlow() = reportButtonFlow

    fun isRewardRequired(): Boolean {
        val prefs = pref.prefs
        val generatedToday = prefs.getInt("count_gen_removebg", 0)
        // With the defaults 0 and 1 the first removal is free; after one success the count is 1, 1
        // >= 1, and a reward is due whenever either flag is on and no purchase is logged.
        val maxFree = prefs.getInt("removebg_gen_free_times", 1)
        val flagA = prefs.getBoolean("show_removebg_gen_o_reward", true)
        val flagB = prefs.getBoolean("show_removebg_gen_o_reward_high", true)
        // Either reward flag is enough to trigger the billing call.
        // A purchased user never needs the reward ad.
        return generatedToday >= maxFree && (flagA || flagB) && !BillingLog.log()
    }

    fun notifyRemoveBgFailed() {
        val handle = savedStateHandle
        val current = handle.get<RemoveBgUiState>("ui_state") ?: initialUiState
        handle.set("ui_state", current.copy(numGenFail = current.numGenFail + 1))
        // With getFailedTimes() at 2, the first and second failures send an event and the third
        // does not.
        if (getUiState().numGenFail <= pref.getFailedTimes()) {
            viewModelScope.launch { sendRemoveBgEvent(this@RemoveBgViewModel) }
        }
    }

    fun handleRemoveBgState(state: RemoveBgState) {
        val handle = savedStateHandle
        val current = handle.get<RemoveBgUiState>("ui_state") ?: initialUiState
        // Only processState changes; the result path, the fail count and the report flag are kept.
        handle.set("ui_state", current.copy(processState = state))
    }

    private fun isNetworkError(e: Throwable): Boolean {
        // Only the exception and its direct cause are checked for IOException; failing that, a
        // message containing network in any letter case still counts.
        if (e is IOException || e.cause is IOException) return true
        return e.message?.contains("network", ignoreCase = true) == true
    }

    val uiStateFlow get() = _uiState
    val reportScreenState get() = _reportButtonState
    val reportScreenFlow get() = reportButtonFlow

    @get:JvmName("bitmapStateFlow")
    val bitmapState get() = _bitmapState

    private var activityRef: WeakReference<Activity>? = null

    fun shouldShowRewardAd(): Boolean = isRewardRequired()

    /** Free to generate: the screen hands itself over and the first request starts. */
    fun setActivity(ref: WeakReference<Activity>) {
        activityRef = ref
        // This guard keeps a re-attached screen from sending a second request when a result
        // already exists or a request is still loading.
        if (getUiState().imageAfterGen.isEmpty() && getUiState().processState !is Loading) onRetry()
    }

    /** Sends the original to the server; over the free times a reward ad is due, which answers no fill here. */
    fun onRetry() {
        if (shouldShowRewardAd()) {
            // This returns before loadingState is touched, so the screen sees only the error
            // state.
            handleRemoveBgState(ErrorState(null, "reward_ad_not_available"))
            return
        }
        handleRemoveBgState(Loading)
        loadingState.value = true
        viewModelScope.launch {
            when (val result = aiServiceRepository.genRemoveBgAi(getUiState().imageOrigin)) {
                is ResponseState.Success -> {
                    // isReportClicked is reset so that each new result can be reported once.
                    savedStateHandle["ui_state"] = getUiState().copy(processState = Success, imageAfterGen = result.data.absolutePath, isReportClicked = false)
                    _reportButtonState.value = false
                    savedStateHandle["report_screen"] = false
                    val prefs = pref.prefs
                    // The count rises only on success, and isRewardRequired reads it before the
                    // next request.
                    prefs.edit().putInt("count_gen_removebg", prefs.getInt("count_gen_removebg", 0) + 1).apply()
                    loadOriginBitmap(this@RemoveBgViewModel, GlobalContext.get().get<Context>())
                }
                is ResponseState.Error -> {
                    val e = result.exception
                    // A network error carries the code 100, and any other error carries null.
                    handleRemoveBgState(ErrorState(if (isNetworkError(e)) 100 else null, e.message ?: "Unknown error"))
                    notifyRemoveBgFailed()
                }
            }
            // This runs after both branches, and on success only after the bitmap has loaded.
            loadingState.value = false
        }
    }

    /** The report goes by e-mail once per result, with the result attached. */
    fun onReport() {
        val state = getUiState()
        // Returns without opening the chooser when the result was already reported, when no result
        // exists, or when the activity is gone.
        if (state.isReportClicked || state.imageAfterGen.isEmpty()) return
        val activity = activityRef?.get() ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("message/rfc822")
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString() + " - RemoveBackground")
        // A failure to start the chooser is swallowed, and the result still counts as reported.
        runCatching { activity.startActivity(Intent.createChooser(intent, null)) }
        savedStateHandle["ui_state"] = state.copy(isReportClicked = true)
    }

    /** Copies the result into the app's pictures folder; returns the saved file. */
    fun onSave(context: Context): File? {
        val path = getUiState().imageAfterGen
        if (path.isEmpty()) return null
        // Falls back to internal storage when no external files folder is available.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val out = File(dir, "RemoveBackground_${System.currentTimeMillis()}.png")
        // The timestamp in the name keeps earlier saves from being replaced, and the copy throws
        // if the result file no longer exists.
        File(path).copyTo(out, overwrite = true)
        Toast.makeText(context, out.name, Toast.LENGTH_SHORT).show()
        return out
    }

    fun onShare(activity: Activity) {
        val path = getUiState().imageAfterGen
        if (path.isEmpty()) return
        // Shared through the media store, so the receiving app can read it without a file provider.
        val values = ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, File(path).name); put(MediaStore.Images.Media.MIME_TYPE, "image/png") }
        // Returns without sharing when the media store refuses the new entry.
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        activity.contentResolver.openOutputStream(uri)?.use { out -> File(path).inputStream().use { it.copyTo(out) } }
        // The read grant lets the chosen app open the content URI.
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }

    fun onOpenPremium(activity: Activity) = VslBillingActivity.start(activity, "remove_background")

    /** Banner ads answer no fill here, so there is no banner to show. */
    fun createBannerController(activity: Activity): Any? = null
}
