/*
 * Drives a full-screen beauty result view by keeping one BeautyFeatureUiState in a state flow. At
 * construction it fills the image paths from ImageCache and starts background work that reacts to
 * image changes and filters the feature list. saveImage copies the result image, or the original
 * when no result path is set, into the gallery off the main thread. Back on the main thread it
 * updates a stored free-download counter, emits a DownloadResult and opens sharing for the saved
 * path. isFeatureAvailable reads the same counter and limit keys from pref.prefs, so both methods
 * depend on those keys staying in step.
 */
package app.beauty3

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.AllFeatureAction
import app.ads.reward.AdFlowController
import app.ads.reward.FeatureItemList
import app.ads.reward.ImageCache
import app.analytics5.FeatureTracker
import billing.purchase.BillingLog
import app.binding.AppSupport
import app.config.CommonConfig
import app.di.factories.CoreServiceFacade
import app.di2.ShareLauncher
import app.download.DownloadButtonHolder
import app.features.FeatureFlags
import app.media2.MediaStoreHelper
import app.media2.SaveImageToGallery
import prefs.AdFlagPrefs
import com.google.android.gms.internal.ads.ZB
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeautyFullViewModel(
    private val beautyFullConfig: CoreServiceFacade,
    commonConfig: CommonConfig,
    savedStateHandle: SavedStateHandle,
    private val mediaStore: MediaStoreHelper,
    private val rewardAdUtils: AdFlowController,
    private val pref: AdFlagPrefs,
    private val applicationContext: Context,
    private val enableFeature: FeatureFlags,
    private val allFeatureAction: AllFeatureAction
) : ViewModel()
{
    /**
     * Starts with empty image paths and null bitmaps; the init block fills in the paths right
     * after.
     */
    private val uiStateFlow: MutableStateFlow<BeautyFeatureUiState> = MutableStateFlow(
        BeautyFeatureUiState(
            backButton = R.drawable.img_back,
            shareButton = R.drawable.img_share,
            changeImageButton = R.drawable.iv_change_img1,
            reportButton = R.drawable.iv_report,
            isReported = false,
            isDisableReport = false,
            isCanShowBanner = true,
            downloadButton = DownloadButtonHolder.defaultButton,
            featureItems = FeatureItemList.defaultItems,
            imageOrigin = "",
            imageResult = "",
            bitmapOrigin = null,
            bitmapResult = null,
        )
    )

    val uiState = uiStateFlow.asStateFlow()

    /**
     * With no replay and no buffer, an emitted result reaches only collectors active at that
     * moment and is dropped when none are listening.
     */
    val events: MutableSharedFlow<DownloadResult> = MutableSharedFlow()
    private val eventsShared: MutableSharedFlow<DownloadResult> =events


    init {
        // Resets the ad controller's daily counters once per view model instance, before the state
        // is first filled.
        rewardAdUtils.resetDailyCounters()
        uiStateFlow.update {
            it.copy(
                backButton = R.drawable.img_back,
                shareButton = R.drawable.img_share,
                changeImageButton = R.drawable.iv_change_img1,
                imageOrigin = ImageCache.getOriginalImage().first,
                imageResult = ImageCache.getCurrentImage().first,
            )
        }

        // Reacts to changes of either image
        val valueOrigin = ImageCache.currentImageFlow.value
        val valueResult = ImageCache.originalImageFlow.value
        // Each new pair of latest values is handed to UpdateLabelsCoroutine; the collection lives
        // in viewModelScope and stops when the view model is cleared.
        combine(valueOrigin, valueResult) { imageOriginal, imageProcessed -> imageOriginal to imageProcessed }
            .onEach { UpdateLabelsCoroutine(this@BeautyFullViewModel, it) }
            .launchIn(viewModelScope)

        viewModelScope.launch(Dispatchers.Default)
        {
            FilterFeaturesCoroutine(this@BeautyFullViewModel)
        }
    }

    @Suppress("Deprecation")
    fun saveImage(activityRef: WeakReference<Activity>) {
        // The name is fixed from the clock once per call and reused for both the gallery copy and
        // the returned path.
        val name = "image_" + System.currentTimeMillis() + ".jpg"
        val activityWeakRef = activityRef.get()
        // If the activity has already been collected, nothing is saved and no event is emitted.
        activityWeakRef?.let { activity ->
            viewModelScope.launch(Dispatchers.IO) {
                val isSuccess = withContext(Dispatchers.IO){
                    try {
                        // Prefers the processed image; with imageResult empty and imageOrigin set,
                        // the original file is saved instead.
                        val imagePath = uiState.value.imageResult.ifEmpty {
                            uiState.value.imageOrigin
                        }
                        val fileDo = File(imagePath)

                        if (!fileDo.exists()) {
                            Log.d("VslBeautyFull_ContentResolver", "File does not exist: ${fileDo.absolutePath}")
                            // A null result is how both this case and any thrown exception end up
                            // emitting FAIL below.
                            return@withContext null
                        }

                        withContext(Dispatchers.IO) {
                            SaveImageToGallery(
                                file = fileDo,
                                name = name,
                                mediaStore = mediaStore,
                                context = activity.applicationContext
                            )
                        }

                        // This rebuilt path, not a value from the gallery copy, is what sharing
                        // later receives; any non-null string counts as success.
                        return@withContext Environment.getExternalStorageDirectory().absolutePath + "/" + mediaStore.getPicturesDirectory() + "/" + name
                    } catch (e: Exception) {
                        Log.d("VslBeautyFull_ContentResolver", "error when save image : ${e.message}")
                        return@withContext null
                    }
                }

                withContext(Dispatchers.Main){
                    if (isSuccess != null) {

                        // Counts a free download only while the stored count is below
                        // beauty_down_free_times and one of the two reward flags is set; with both
                        // keys absent both read 0, so 0 < 0 fails and nothing changes.
                        if (pref.prefs.getInt("count_all_feature_down_free", 0) < pref.prefs.getInt("beauty_down_free_times", 0)
                            && (pref.isAllDownRewardShown() || pref.isAllDownRewardHighShown())) {
                            ZB.q(pref.prefs, "sharePref", "count_all_feature_down_free",  pref.prefs.getInt("count_all_feature_down_free",0) +1)
                            // The counter is read again after the write; with a limit of 3 and a
                            // count of 2 beforehand, a reward ad loads only if the stored value
                            // now reads 3.
                            if (pref.prefs.getInt("count_all_feature_down_free",0) == pref.prefs.getInt("beauty_down_free_times",0)) {
                                rewardAdUtils.loadRewardNormal(activityRef)
                            }
                        }

                        // Emitting from a new coroutine keeps this main-thread block from waiting
                        // on collectors.
                        viewModelScope.launch { events.emit(DownloadResult.SUCCESS) }
                    }
                    else {
                        viewModelScope.launch {
                            events.emit(DownloadResult.FAIL)
                        }

                    }
                    Log.i(
                        "VslBeautyFull_click",
                        "Download clicked isSuccess: $isSuccess"
                    )
                    // Logged after every save attempt, while logDownload and sharing happen only
                    // on success.
                    FeatureTracker.logShareViewAll()

                    isSuccess?.let {
                        FeatureTracker.logDownload()
                        val shareLauncher = AppSupport.getTertiaryService() as ShareLauncher
                        shareLauncher.openShare(activity, it)
                    }
                }
            }
        }
    }
    fun isFeatureAvailable(): Boolean {
        // Returns false only when all three hold: the count has reached its limit, a reward flag
        // is set, and the user is not premium; limit 2, count 2, a flag shown and no premium gives
        // false, while premium always gives true.
        if (pref.prefs.getInt("count_all_feature_down_free",0) >= pref.prefs.getInt("beauty_down_free_times",0)
            && (pref.isAllDownRewardShown() || pref.isAllDownRewardHighShown())
            && !BillingLog.isPremium()
        ) return false
        return true
    }



}
