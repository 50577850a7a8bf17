/*
 * Runs the expand-edit screen: it loads the image named in the launching intent, scales it against
 * the screen width, caches any resized copy and publishes the bitmap through bmOrigin. It sends
 * that image to the repository for outpainting with per-side scales and reports the outcome
 * through callbacks and analytics. It also keeps a daily free-generation count in SharedPref that
 * decides when a reward ad is needed. expandState replays the latest status string to new
 * collectors, and the size and ratio fields hold layout state that the screen reads and writes
 * between calls.
 */
package com.elrino.expand.internal.ui.screen.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.expand.di.DIContainer
import com.elrino.expand.internal.data.model.ExpandRatio
import com.elrino.expand.internal.data.repository.ApiRepository
import com.elrino.expand.internal.ui.screen.model.ExpandScaleRatioSide
import com.elrino.expand.internal.ui.widgets.VslExpandRatioResolution
import com.elrino.expand.utils.BitmapUtil
import com.elrino.expand.utils.FileUtil
import com.elrino.expand.utils.RewardAdUtils
import com.elrino.expand.utils.analytics.ExpandAnalytics
import com.elrino.expand.utils.analytics.ExpandEventTimeTracker
import com.elrino.expand.utils.pref.SharedPref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ExpandEditViewModel(
    private val aiServiceRepository: ApiRepository,
    private val pref: SharedPref, private val rewardAdUtil: RewardAdUtils,
) :
    ViewModel() {
    companion object {
        private const val IMAGE_RATIO_SELECTED: String = "IMAGE_RATIO_SELECTED"
        private const val PHOTO_RATIO: String = "PHOTO_RATIO"
    }

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent status, such as
     * "loading".
     */
    private val _expandState = MutableSharedFlow<String>(replay = 1)
    val expandState = _expandState.asSharedFlow()

    /**
     * Selected ratio; its displayName goes into every analytics event as the style, or an empty
     * string when no ratio is set.
     */
    var ratio: ExpandRatio? = null
    val bmOrigin = MutableLiveData<Bitmap?>()
    /**
     * Starts as the intent's path and is replaced by the cached copy's path when loadImageAsync
     * had to resize the image.
     */
    var pathImage: String? = null
        private set
    var imgOriginSize: Pair<Int, Int> = Pair(0, 0)
    var imgCurrentSize: Pair<Int, Int> = Pair(0, 0)
    var imgBottomRect: Pair<Int, Int> = Pair(0, 0)
    var imageAfterGen: String? = null
        private set
    /**
     * Holds one entry per ratio, so a later result for the same ratio overwrites the earlier path.
     */
    val imageGens = mutableMapOf<ExpandRatio, String?>()
    private var _isReportedState: Boolean = false
    var isShowMessage: Boolean = false

    /**
     * Each new instance resets the failure counter to 0 and lets the reward helper run its date
     * check.
     */
    init {
        rewardAdUtil.checkDate()
        pref.countExpandFailed = 0
    }

    /**
     * Bridges Glide's callback into a suspend call, so the caller suspends until onResourceReady
     * or onLoadFailed fires. DiskCacheStrategy.NONE makes Glide decode from the path each time
     * instead of from its disk cache.
     */
    private suspend fun loadImageAsync(activity: ExpandEditActivity, path: String): Bitmap {
        return suspendCoroutine { continuation ->
            Glide.with(activity)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    @SuppressLint("CheckResult")
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // A ratio above 1 means landscape and selects the first branch of each
                        // resize.
                        val ratio: Float = resource.width.toFloat() / resource.height
                        var bitmap = resource
                        var saveTempla: Boolean = true
                        // The screen width in pixels is the upper bound for both sides, and a
                        // quarter of it is the lower bound.
                        val weightScale: Float = VslExpandRatioResolution.widthScreen.toFloat()
                        val weightScaleDown: Float = weightScale / 4

                        // Shrink images wider/taller than the screen, enlarge ones below a quarter of it;
                        // a resized copy is cached and replaces the original path.
                        if (resource.width.toFloat() > weightScale || resource.height > weightScale) {
                            // With a 1080 screen width, a 2160x1080 image (ratio 2) becomes
                            // 1080x540, and a 1000x2000 portrait becomes 540x1080.
                            if (ratio > 1f) {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource, weightScale, weightScale / ratio
                                )
                            } else {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource, weightScale * ratio, weightScale
                                )
                            }
                        } else if (resource.width < weightScaleDown || resource.height < weightScaleDown) {
                            // Landscape image too small: height is raised to a quarter of the
                            // screen and width follows, kept within the screen width, e.g.
                            // 1080/4 = 270, so 200x100 becomes 540x270.
                            if (ratio > 1f) {
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource, minOf(weightScaleDown * ratio, weightScale), minOf(weightScaleDown, weightScale / ratio)
                                )
                            } else {
                                // A small portrait gets width 270 on a 1080 screen and height
                                // 270/ratio, so 100x400 (ratio 0.25) becomes 270x1080.
                                bitmap = BitmapUtil.resizeBitmap(
                                    resource, weightScaleDown, weightScaleDown / ratio
                                )
                            }
                        } else {
                            // Images already within bounds keep the original bitmap, and pathImage
                            // stays the intent path.
                            saveTempla = false
                        }

                        // If saving returns null, the resized bitmap is still returned but
                        // pathImage keeps the unresized path.
                        if (saveTempla) {
                            FileUtil.saveBitmapToCache(
                                activity,
                                bitmap,
                                "expand_cache_folder"
                            )?.let {
                                pathImage = it.absolutePath
                            }
                        }
                        // The continuation resumes here on success. onLoadFailed resumes it with
                        // an exception; onLoadCleared does not resume it.
                        continuation.resume(bitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The exception reaches runCatching in getExtra, which turns it into a
                        // null bitmap.
                        continuation.resumeWithException(IllegalStateException("Image could not be loaded: $path"))
                    }
                })
        }
    }

    /**
     * Counts a use only while the day's count is below the free limit and a reward flag is on.
     * With a limit of 3 and a count of 2, the reward ad is preloaded because this use takes the
     * last free slot, and the count becomes 3.
     */
    fun decreaseFreeTimes(weakActivity: WeakReference<Activity>) {
        if (pref.countExpandGenOfDay < pref.timesExpandGenFree && (pref.isShowRewardExpandNormal || pref.isShowRewardExpandHigh)) {
            if (pref.countExpandGenOfDay + 1 >= pref.timesExpandGenFree) {
                rewardAdUtil.loadRewardGenExpand(weakActivity)
            }
            pref.countExpandGenOfDay++
        }
    }

    /**
     * Logs the click and starts the "generate_result" timer before the request, so the result
     * events can report the elapsed time.
     */
    fun generatePhoto(
        pathPhotoOriginal: String,
        ratioSide: ExpandScaleRatioSide,
        prompt: String,
        onSuccess: (String) -> Unit,
        onFail: (Int?) -> Unit,
    ) {
        ExpandAnalytics.track(
            "generate",
            "feature_name" to "outpainting",
            "sdk_version" to "1.0.0-alpha01",
            "style" to ratio?.displayName,
            "time_to_action" to ExpandEventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate"),
        )
        ExpandEventTimeTracker.getInstance().markEventStartTime("generate_result")
        DIContainer.actionConfig.onExpandGenClick(
            "outpainting",
            ratio?.displayName ?: ""
        )
        updateExpandState("loading")
        // The request and both callbacks run on the IO dispatcher, so callers must switch to the
        // main thread before touching views.
        viewModelScope.launch(Dispatchers.IO) {
                when (val state = aiServiceRepository.genExpandAi(
                    ExpandAiParams(
                        file = pathPhotoOriginal,
                        prompt = prompt,
                        leftScale = ratioSide.left,
                        rightScale = ratioSide.right,
                        upScale = ratioSide.up,
                        downScale = ratioSide.down
                    )
                )) {
                    is ResponseState.Success<*> -> {
                        DIContainer.actionConfig.logGenerateResult(
                            status = "success",
                            failReason = "",
                            timeToAction = ExpandEventTimeTracker.getInstance()
                                .calculateEventDurationInMillis(
                                    "generate_result"
                                ),
                            style = ratio?.displayName ?: ""
                        )
                        (state.data as File?)?.path?.let {
                            onSuccess(it)
                        }
                    }

                    is ResponseState.Error -> {
                        // Every error is logged with the same fail reason; the response code,
                        // which may be null, goes only to onFail.
                        DIContainer.actionConfig.logGenerateResult(
                            status = "failed",
                            failReason = "server_not_responding",
                            timeToAction = ExpandEventTimeTracker.getInstance()
                                .calculateEventDurationInMillis("generate_result"),
                            style = ratio?.displayName ?: ""
                        )
                        onFail(state.code)
                    }
                }

        }
    }

    /**
     * Reads the image path from the intent and loads it in the background; a missing extra sets
     * bmOrigin to null at once on the calling thread.
     */
    fun getExtra(activity: ExpandEditActivity) {
        pathImage = activity.intent.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
        pathImage?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // runCatching turns a failed load into null, so observers get null instead of the
                // coroutine failing.
                val deferred = async { runCatching { loadImageAsync(activity, it) }.getOrNull() }
                val bmp = deferred.await()
                withContext(Dispatchers.Main) {
                    bmOrigin.postValue(bmp)
                }
            }
        } ?: run {
            bmOrigin.value = null
        }

    }

    /**
     * Builds the five ratios in fixed order; an icon is null if the icon map has no entry for that
     * key.
     */
    fun getListRatio(): List<ExpandRatio> {
        return buildList {
            add(ExpandRatio("1:1", VslExpandRatioResolution.SIZE_1_1, VslExpandRatioResolution.mapExpandRatioIcon["1:1"]))
            add(ExpandRatio("2:3", VslExpandRatioResolution.SIZE_2_3, VslExpandRatioResolution.mapExpandRatioIcon["2:3"]))
            add(ExpandRatio("3:2", VslExpandRatioResolution.SIZE_3_2, VslExpandRatioResolution.mapExpandRatioIcon["3:2"]))
            add(ExpandRatio("4:5", VslExpandRatioResolution.SIZE_4_5, VslExpandRatioResolution.mapExpandRatioIcon["4:5"]))
            add(ExpandRatio("5:4", VslExpandRatioResolution.SIZE_5_4, VslExpandRatioResolution.mapExpandRatioIcon["5:4"]))
        }
    }


    /**
     * Purchasers can always generate. Otherwise the answer is false only when the day's count has
     * reached the free limit and a reward flag is on, for example count 3 with a limit of 3.
     */
    fun isCanFreeGen(): Boolean {
        if (AppPurchase.getInstance().isPurchased) return true
        if (pref.countExpandGenOfDay >= pref.timesExpandGenFree && (pref.isShowRewardExpandHigh || pref.isShowRewardExpandNormal)) return false
        return true
    }

    fun isReportedState(): Boolean {
        return _isReportedState
    }

    fun isShowIconReward(): Boolean {
        return false
    }

    fun loadAdReward(weakActivity: WeakReference<Activity>) {
        rewardAdUtil.loadRewardGenExpand(weakActivity)
    }

    /**
     * Cancelling the scope stops any image load or generation request still running.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Origin and current size both take the same width and height, and the horizontal and vertical
     * values go into imgBottomRect.
     */
    fun setCurrentSize(width: Int, height: Int, horizontal: Int, vertical: Int) {
        imgOriginSize = Pair(width, height)
        imgBottomRect = Pair(horizontal, vertical)
        imgCurrentSize = Pair(width, height)
    }

    /**
     * Makes the ratio current and stores the given path under it in imageGens; the imageAfterGen
     * property is set from pathImage.
     */
    fun setImageAfterGen(ratio: ExpandRatio, imageAfterGen: String?) {
        this.ratio = ratio
        this.imageAfterGen = pathImage
        imageGens[ratio] = imageAfterGen
    }

    fun setIsReportedState(isReported: Boolean) {
        _isReportedState = isReported
    }


    /**
     * onNextAction is passed through to the reward helper, which decides when to run it.
     */
    fun showRewardGenExpand(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit,
    ) {
        rewardAdUtil.showRewardGenExpand(weakActivity, onNextAction)
    }

    /**
     * tryEmit does not suspend, so this can be called from any thread or outside a coroutine.
     */
    fun updateExpandState(string: String) {
        _expandState.tryEmit(string)
    }
}
