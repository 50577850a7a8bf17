/*
 * Keeps the state of the remove-object screen. detectObjects calls the repository on the IO
 * dispatcher and turns each segmentation entry into an ObjectSelectionItem and a PolygonShape with
 * the same id. It stores the shapes in masks and crops each item's box out of the bitmap currently
 * in bitmapLiveData into segments. RemoveObjectContinuation later reads masks, removeState,
 * savedStateHandle and the repository from here, and writes resultFile and resultPath back.
 * Progress is published as string states through detectState and removeState. A daily free-removal
 * counter is kept in shared preferences and reset in init when the stored day changes.
 */
package app.removeobject.handlers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aigenerate.di.AiGenerateModule
import app.apikey.ApiKeyGuardRepository
import app.removeobject2.RemoveObjectPrefs
import app.shape.ObjectSelectionItem
import app.shape.PolygonShape
import app.ui.AdDisplayHelper
import com.elrino.aigenerate.network.model.segment.MatrixSegmentRequest
import com.elrino.aigenerate.network.model.segment.SegmentationRequest
import ads.AdManager
import results.ArtResult
import results.ErrorResult
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import billing.purchase.BillingLog

class RemoveObjectViewModel(
    val aiServiceRepository: ApiKeyGuardRepository,
    val savedStateHandle: SavedStateHandle,
    val pref: RemoveObjectPrefs,
    val rewardAdUtils: AdDisplayHelper
) : ViewModel() {
    private val cachePool by lazy { CacheFactory() }

    var isLoading = false
    var isRemoving = false
    var resultFile: File? = null
    var originalPath: String? = null
    var resultPath: String? = null
    var maskBitmap: Bitmap? = null
    val bitmapLiveData = MutableLiveData<Bitmap>()
    /**
     * segments and masks are refilled together by detectObjects and paired by id; segments can
     * hold fewer entries because items with empty boxes are dropped.
     */
    val segments = arrayListOf<ObjectSelectionItem>()
    val masks = arrayListOf<PolygonShape>()
    val detectState = MutableLiveData<String>()
    val removeState = MutableLiveData<String>()

    private val rewardAdLazy by lazy { RewardAdMetrics() }

    init {
        // The failure counter is reset each time a view model is created.
        pref.prefs.edit().putInt("count_number_gen_failure", 0).apply()
        val  myRewardAdUtils = rewardAdUtils

        // check last day
        val cal: Calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; the fields are joined without zero padding.
        val date: String =
            cal.get(Calendar.DAY_OF_MONTH).toString() + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(
                Calendar.YEAR
            )
        val lastDay: String? = myRewardAdUtils.preferences.sharePref.getString("last_day", "")
        // A missing last_day never matches the built date string, so the first run also resets the
        // free counter.
        val isNotSameDay:Boolean = (lastDay ?: "") != date

        if (isNotSameDay) {
            val sharePref = myRewardAdUtils.preferences.sharePref
            sharePref.edit().putString("last_day", date).apply()
            sharePref.edit().putInt("count_number_remove_object_free", 0).apply()
        }

        MutableLiveData<Any>()
    }

    // Free while the daily quota is not used up, or when reward ads are turned off
    fun canRemoveFree(): Boolean {
        val sharePref = pref.sharePref
        val startPlayed = sharePref.getInt("count_number_remove_object_free", 0)
        val times = sharePref.getInt("remove_gen_free_times", 1)
        val isRewardNotWatched =
            sharePref.getBoolean("show_remove_gen_o_reward", true) ||
                    sharePref.getBoolean("show_remove_gen_o_reward_high", true)
        return startPlayed < times || (!isRewardNotWatched || BillingLog.isPurchased())
    }

    val rewardAd get() = rewardAdLazy

    /**
     * Because && binds tighter than ||, an ad is shown when the current ad is ready or no ready
     * preloaded reward exists. Otherwise the preloaded reward only becomes AdManager.currentAd and
     * nothing is shown.
     */
    fun showRewardAd(weakActivity: WeakReference<Activity?>) {
        val preLoadReward = AdDisplayHelper.loadState()
        val currentAd = AdManager.currentAd

        if (currentAd != null && currentAd.isReady || preLoadReward == null || !preLoadReward.isReady) {

            val nativeAd = weakActivity.get()
            // A gone, finishing or destroyed activity ends the call silently.
            if (nativeAd == null || nativeAd.isFinishing || nativeAd.isDestroyed) {
                return
            }

            val rewardHighId: String = AiGenerateModule.coreService().intSource.rewardHighId
            val rewardId: String = AiGenerateModule.coreService().intSource.rewardId
            // The high and full flags come from the same preference keys that canRemoveFree reads.
            rewardAdUtils.showAdIfNeeded(
                activity = nativeAd,
                highId = rewardHighId,
                fullId = rewardId,
                isHighEnable = rewardAdUtils.preferences.sharePref.getBoolean("show_remove_gen_o_reward_high", true),
                isFullEnable = rewardAdUtils.preferences.sharePref.getBoolean("show_remove_gen_o_reward", true)
            )
        } else {
            AdManager.currentAd = preLoadReward
        }
    }

    override fun onCleared() {
        // Recycles the shown bitmap and every crop, so none of them may be drawn after the view
        // model is cleared.
        bitmapLiveData.value?.recycle()
        segments.forEach { it.bitmap?.recycle() }
        super.onCleared()
    }

    fun detectObjects(imagePath: String?) {
        // Loading is posted before validation, so a bad path still shows loading followed by
        // failure.
        detectState.postValue("DETECT_OBJECT_LOADING")
        if (imagePath.isNullOrEmpty()) {
            detectState.postValue("DETECT_OBJECT_FAIL")
            return
        }

        val file = File(imagePath);
        // Work runs on IO, which is why every state change here uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = aiServiceRepository.getSegmentObject(file)) {
                is ArtResult -> {
                    val segmentResponse = result.value?.let{
                        val requestList: List<SegmentationRequest> = it.data
                        val polygonList = ArrayList<ObjectSelectionItem>()
                        val polygonShapeList = ArrayList<PolygonShape>()
                        for (request: SegmentationRequest in requestList){
                            // The same id goes to both the item and its shape;
                            // RemoveObjectContinuation relies on it to find each selected item's
                            // mask.
                            val currentId:String = System.nanoTime().toString()
                            val polygonRequest:String? = request.className
                            val polygonLabel = ObjectSelectionItem(currentId, polygonRequest ?: "").also {
                                it.left = request.xLeft.toFloat()
                                it.top = request.yTop.toFloat()
                                it.right = request.xRight.toFloat()
                                it.bottom = request.yBottom.toFloat()
                            }
                            val mask = request.matrix
                            val pointFList: ArrayList<PointF> =
                                ArrayList<PointF>(mask.size)
                            for (point:MatrixSegmentRequest in mask){
                                        val pointX:Float = point.x
                                        val pointY:Float = point.y
                                        val pointF = PointF(pointX,pointY)
                                        pointFList.add(pointF)
                                    }
                            val polygonShape = PolygonShape(
                                currentId,
                                request.xLeft.toFloat(),
                                request.yTop.toFloat(),
                                request.xRight.toFloat(),
                                request.yBottom.toFloat(),
                                pointFList
                            )
                            polygonList.add(polygonLabel)
                            polygonShapeList.add(polygonShape)
                        }
                        polygonList to polygonShapeList
                    }
                    // A null result value skips all updates but still falls through to posting
                    // success.
                    if (segmentResponse != null) {
                        var list:List<ObjectSelectionItem> = segmentResponse.first
                        masks.apply {
                            clear()
                            addAll(segmentResponse.second)
                        }
                        segments.clear()
                        // When bitmapLiveData holds no bitmap, every item is kept without a crop,
                        // including those with empty boxes.
                        bitmapLiveData.value?.let { bitmap ->
                            // Crop each detected object out of the source image; empty boxes are dropped
                            list = segmentResponse.first.mapNotNull { item: ObjectSelectionItem ->
                                val left: Int = (item.left.toInt())
                                val top: Int = item.top.toInt()
                                // Coordinates are truncated: left 10.7 and right 50.2 give x 10
                                // and width 40. A zero or negative width or height drops the item.
                                val rightDiff: Int = item.right.toInt() - left
                                val bottomDiff: Int = item.bottom.toInt() - top
                                if (rightDiff > 0 && bottomDiff > 0) {
                                    item.apply {
                                        // Bitmap.createBitmap requires the box to lie within the
                                        // source bitmap's bounds.
                                        this.bitmap = Bitmap.createBitmap(bitmap, left, top, rightDiff, bottomDiff)
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                        segments.addAll(list)
                    }
                    detectState.postValue("DETECT_OBJECT_SUCCESS")
                }

                is ErrorResult -> {
                    // Error code 9999 is treated as a connection failure; any other code is a
                    // plain failure.
                    if (result.code == 9999) detectState.postValue("DETECT_OBJECT_FAIL_BY_INTERNET")
                    else detectState.postValue("DETECT_OBJECT_FAIL")
                    return@launch
                }
            }
        }
    }

}
