/*
 * Runs the image-enhance edit screen: it crops and resizes the input image, sends the saved path
 * to the enhance service, and publishes the result path to the UI. enhanceImage reads the path
 * from saved state and emits on enhanceResultFlow, setting isLostConnectionByInternet to tell a
 * null error result apart. Free-generation limits come from SharedPref counters: isCanFreeGen and
 * isShowIconReward read them, while decreaseFreeTimes increments the daily count and preloads a
 * reward ad once the free quota is about to run out.
 */
package com.elrino.enhance.internal.ui.screen.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.internal.data.repository.ApiRepository
import com.elrino.enhance.utils.BitmapUtil
import com.elrino.enhance.utils.FileUtil
import com.elrino.enhance.utils.RewardAdUtils
import com.elrino.enhance.utils.analytics.EnhanceEventTimeTracker
import com.elrino.enhance.utils.pref.SharedPref
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class EnhanceEditViewModel(
    private val aiServiceRepository: ApiRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: SharedPref,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    /**
     * replay = 1 keeps the last result, so a collector that subscribes after the request finishes
     * still receives it.
     */
    private val _enhanceResultFlow = MutableSharedFlow<String?>(replay = 1)
    val enhanceResultFlow = _enhanceResultFlow.asSharedFlow()

    private var _isReportedState = false
    var isReportedState get() = _isReportedState; set(value) { _isReportedState = value }
    /**
     * A val with an initializer reads pref once at construction, so later writes by
     * saveImagePathAfterCrop do not change this value.
     */
    val pathImageCropSaved = pref.pathImageCropSaved
    var isShowMessage: Boolean = false
    var pathImageResult: String = ""

    /**
     * Path of the original image under the saved-state key; it stays an empty string until that
     * key is set.
     */
    val imagePathUiState: StateFlow<String> = savedStateHandle.getStateFlow(
        "KEY_BUNDLE_PATH_IMAGE_ORIGIN",
        ""
    )

    init {
        // Resets the failure counter for each new ViewModel, so isShowDialogServiceFailure starts
        // from zero.
        pref.countGenEnhanceFailure = 0
        rewardAdUtils.checkDate()
    }

    var isLostConnectionByInternet = AtomicBoolean(false)

    fun setIsReportedState(isReported: Boolean) {
        _isReportedState = isReported
    }

    fun enhanceImage() {
        DIContainer.actionConfig.onGenEnhanceClick("enhance")
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the path value at launch time; later changes to the saved state do not affect
            // this request.
            when (val result = aiServiceRepository.genEnhanceImageAi(imagePathUiState.value)) {
                is ResponseState.Success -> {
                    DIContainer.actionConfig.logGenerateResult(
                        "success",
                        "",
                        EnhanceEventTimeTracker.getInstance()
                            .calculateEventDurationInMillis("generate_result")
                    )
                    isLostConnectionByInternet.set(false)
                    // This is null when the response has no data, so a success can also emit null;
                    // collectors check isLostConnectionByInternet to tell the two cases apart.
                    val pathAfterEnhancer = result.data?.path
                    _enhanceResultFlow.emit(pathAfterEnhancer)
                    _isReportedState = false
                }

                is ResponseState.Error -> {
                    DIContainer.actionConfig.logGenerateResult(
                        "failed",
                        "server_not_responding",
                        EnhanceEventTimeTracker.getInstance()
                            .calculateEventDurationInMillis("generate_result")
                    )
                    isLostConnectionByInternet.set(true)
                    // Emits null so the collector ends its loading state after an error.
                    _enhanceResultFlow.emit(null)
                }
            }
        }
    }



    fun isShowDialogServiceFailure() =
        pref.countGenEnhanceFailure >= DIContainer.uiConfig.getNumberShowDialogServiceError()

    fun loadRewardAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.loadRewardEnhanceGenerate(weakActivity)
    }

    fun showRewardGenExpand(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showRewardEnhanceGenerate(weakActivity, onNextAction)
    }

    fun isCanFreeGen() : Boolean {
        // A purchase skips every quota check.
        return if (AppPurchase.getInstance().isPurchased) {
            true
        } else if (pref.countEnhanceGenOfDay >= pref.timesEnhanceGenFree &&
            (pref.isShowRewardEnhanceNormal || pref.isShowRewardEnhanceHigh)) {
            // Returns false only when the daily free quota is used up and a reward option is
            // enabled. For example, with 3 free runs, a count of 3 and normal reward on, the next
            // run needs a reward.
            false
        } else {
            true
        }
    }

    fun isShowIconReward() : Boolean {
        return !isCanFreeGen() && pref.isShowRewardEnhanceNormal
    }

    fun resizePathInput(context: Context, path: String, onSuccess: (bitmap: Bitmap) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            BitmapUtil.loadImageBitmapFromPath(context, path, onLoadSuccess =  {
                val ratio = it.width.toFloat() / it.height
                var bitmap = it
                // Downscale keeping the aspect ratio so the longer side is at most 1024 px
                if (bitmap.width.toFloat() > 1024f || bitmap.height.toFloat() > 1024f) {
                    // Landscape 2048x1536 has ratio 1.333 and becomes 1024x768; portrait 1000x2000
                    // has ratio 0.5 and takes the else branch, becoming 512x1024.
                    bitmap = if (ratio > 1) {
                        BitmapUtil.resizeBitmap(it, 1024f, 1024f / ratio)
                    } else {
                        BitmapUtil.resizeBitmap(it, ratio * 1024f, 1024f)
                    }

                }
                viewModelScope.launch(Dispatchers.Main) {
                    onSuccess(bitmap)
                }
            }, onLoadException = {

            })
        }
    }

    fun saveImagePathAfterCrop(
        context: Context,
        cropBitmap: Bitmap?,
        onSuccess: (String) -> Unit,
        onFail: () -> Unit
    ) {
        // A null bitmap fails at once on the calling thread, without launching a coroutine.
        if (cropBitmap == null) {
            onFail.invoke()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the stored path first, so a failed save leaves no path to an older crop.
            pref.pathImageCropSaved = null
            val path = getAndSaveImageCroppedPath(context, cropBitmap)
            if (path != null) {
                pref.pathImageCropSaved = path
                // Both callbacks run on the IO dispatcher, not on the main thread.
                onSuccess.invoke(path)
            } else {
                onFail.invoke()
            }
        }
    }

    private suspend fun getAndSaveImageCroppedPath(context: Context, bitmap: Bitmap): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when saveBitmapToCache returns no file.
            FileUtil.saveBitmapToCache(context, bitmap, "enhance_cache_folder")?.absolutePath
        }
    }

    fun decreaseFreeTimes(weakActivity: WeakReference<Activity>) {
        // Checks the count as it will be after this run. With 3 free runs and a count of 2, 2+1 ≥
        // 3 preloads the ad, so it is ready when isCanFreeGen returns false for the next run.
        if (pref.countEnhanceGenOfDay + 1 >= pref.timesEnhanceGenFree &&
            (pref.isShowRewardEnhanceNormal || pref.isShowRewardEnhanceHigh)
        ) {
            loadRewardAd(weakActivity)
        }
        pref.countEnhanceGenOfDay = pref.countEnhanceGenOfDay + 1
    }

}
