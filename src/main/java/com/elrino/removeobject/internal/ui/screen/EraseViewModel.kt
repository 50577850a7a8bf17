/*
 * Holds the state of an object-erase screen: it loads a source image, asks a remote service to
 * find objects in it, lets the UI pick some, and sends the image plus a painted mask to the
 * service to get them removed. Data moves from an intent path through a Glide load and downscale
 * into bmOrigin, then through segmentation into two lists that share ids (listObjectSelect for
 * picking, listObjectGraphic for outlines), then into a mask file and the removal call. Progress
 * is reported as string constants posted to LiveData, so the UI observes those rather than
 * callbacks. Free-use counting, reward ads and the "photo saved" flag are kept in SharedPref and
 * SavedStateHandle.
 */
package com.elrino.removeobject.internal.ui.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.model.segment.SegmentationRequest
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.removeobject.utils.NetworkUtil
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.internal.data.repository.ApiRepository
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedGraphic
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedSelect
import com.elrino.removeobject.utils.BitmapUtil
import com.elrino.removeobject.utils.FileUtil
import com.elrino.removeobject.utils.RewardAdUtils
import com.elrino.removeobject.utils.analytics.RemoveObjectEventTimeTracker
import com.elrino.removeobject.utils.pref.SharedPref
import com.elrino.removeobject.utils.scaleToRequiredSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

/**
 * Work runs in viewModelScope on IO or Default dispatchers, and results reach the UI only through
 * postValue, so observers receive them on the main thread.
 */
internal class EraseViewModel(
    private val aiServiceRepository: ApiRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: SharedPref,
    private val rewardAdUtils: RewardAdUtils,
) : ViewModel() {
    /**
     * Set from the download success callback and stays Uri.EMPTY until a download succeeds.
     */
    var uriPhotoSaved: Uri = Uri.EMPTY
        private set

    var isShowMessage = false

    private var _isReportedState: Boolean = false
    val isReportedState: Boolean
        get() = _isReportedState

    fun setIsReportedState(isReported: Boolean) {
        _isReportedState = isReported
    }

    val bmOrigin = MutableLiveData<Bitmap>()
    /**
     * Not assigned anywhere in this class; callers set and read it.
     */
    var bmObjectRemoved: Bitmap? = null
    /**
     * Entries here and in listObjectGraphic are matched by id; both lists are cleared and refilled
     * together on each successful detection.
     */
    val listObjectSelect = ArrayList<ObjectDetectedSelect>()
    val listObjectGraphic = ArrayList<ObjectDetectedGraphic>()
    /**
     * Carries one of the DETECT_OBJECT_* constants from the companion object.
     */
    val objectDetectedStatus = MutableLiveData<String>()
    /**
     * Carries one of the REMOVE_OBJECT_* constants from the companion object.
     */
    val objectRemovalStatus = MutableLiveData<String>()
    var objRemovedOutput: File? = null
        private set
    /**
     * Starts as the intent path, then may be replaced by calculateBitmap with the path of a
     * smaller saved copy, so it always points at the image the later detection and removal calls
     * should use.
     */
    var pathImage: String? = null
        private set
    var pathAfterErase: String? = null
    /**
     * Receives "download_image_start" first, then either "download_image_failed" or
     * "download_image_success".
     */
    var downloadImage: MutableLiveData<String> = MutableLiveData()


    /**
     * Caps both sides at the device screen width while keeping the aspect ratio. With a 1080 px
     * wide screen, a 2160x1440 image (ratio 1.5) becomes 1080x720 and a 1000x2000 image (ratio
     * 0.5) becomes 540x1080; an image already within 1080 on both sides comes back unchanged and
     * pathImage is left alone.
     */
    private fun calculateBitmap(context: Context, oldBitmap: Bitmap): Bitmap {
        var calculateBitmap = oldBitmap
        val ratio = calculateBitmap.width.toFloat() / calculateBitmap.height
        val maxSize: Float =
            Resources.getSystem().displayMetrics.widthPixels.toFloat()
        if (calculateBitmap.width > maxSize || calculateBitmap.height > maxSize) {
            calculateBitmap = if (ratio > 1) {
                BitmapUtil.resizeBitmap(calculateBitmap, maxSize, maxSize / ratio)
            } else {
                BitmapUtil.resizeBitmap(calculateBitmap, maxSize * ratio, maxSize)
            }
            // The resized copy is written to disk because the service works on a file path;
            // keeping the original path would send a different resolution from the bitmap the mask
            // is drawn for.
            val file = FileUtil.saveObjectRemovalBitmap(
                calculateBitmap,
                context,
                System.currentTimeMillis().toString(),
                REMOVE_OBJECT_FOLDER
            )
            pathImage = file?.absolutePath
        }
        return calculateBitmap
    }

    /**
     * Counts a free removal only while under the free limit and only when a reward ad is enabled.
     * With a limit of 3 and a count of 2, the count becomes 3, equals the limit, and an ad is
     * preloaded so it is ready for the next removal.
     */
    private fun countRemoveObjectFree(weakActivity: WeakReference<Activity>) {
        if (pref.countNumberRemoveObjectFree < pref.currentEraserFreeTimes && (pref.isShowRewardGenEraserNormal || pref.isShowRewardGenEraserHigh)) {
            pref.countNumberRemoveObjectFree++
            if (pref.countNumberRemoveObjectFree == pref.currentEraserFreeTimes) {
                loadRewardAd(weakActivity)
            }
        }
    }


    init {
        // Resets the stored failure counter each time a new instance of this view model is
        // created.
        pref.countNumberGenFailure = 0
        rewardAdUtils.checkDate()
    }

    // Function to create the base ObjectDetectedSelect and ObjectDetectedGraphic lists
    private fun createBaseObjectDetected(segments: List<SegmentationRequest>): Pair<List<ObjectDetectedSelect>, List<ObjectDetectedGraphic>> {
        val selectObjects = mutableListOf<ObjectDetectedSelect>()
        val graphicObjects = mutableListOf<ObjectDetectedGraphic>()

        // The same id is given to the select entry and the graphic entry built from one segment;
        // drawMask and removeGraphicObject rely on this to pair them.
        for (segment in segments) {
            val id = System.nanoTime().toString()

            // Create ObjectDetectedSelect
            val selectObject = ObjectDetectedSelect(id, segment.className).apply {
                left = segment.xLeft.toFloat()
                top = segment.yTop.toFloat()
                right = segment.xRight.toFloat()
                bottom = segment.yBottom.toFloat()
            }

            // Create ObjectDetectedGraphic
            val graphicObject = ObjectDetectedGraphic(
                id,
                segment.xLeft.toFloat(),
                segment.yTop.toFloat(),
                segment.xRight.toFloat(),
                segment.yBottom.toFloat(),
                segment.matrix.map { matrix ->
                    PointF(matrix.x.toFloat(), matrix.y.toFloat())
                }
            )

            selectObjects.add(selectObject)
            graphicObjects.add(graphicObject)
        }

        return Pair(selectObjects, graphicObjects)
    }

    // Function to generate the object mask
    private fun createObjectMask(
        bitmapWidth: Int,
        bitmapHeight: Int,
        context: Context,
        listObject: List<ObjectDetectedGraphic>
    ): File? {
        // Generate output file name
        val filename = "maskFile_${System.currentTimeMillis()}"
        // The mask has the same size as the input bitmap so that its white areas line up pixel for
        // pixel with the image sent to the service.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        // Paint configuration to fill the detected areas
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }

        val canvas = Canvas(bitmap)
        // Fill the background with black color
        canvas.drawColor(Color.BLACK)

        // Draw the detected object areas with white color
        for (graphicObject in listObject) {
            // Overlapping paths simply stay white, so selecting two objects that touch gives one
            // merged white region.
            canvas.drawPath(graphicObject.pathDetected, paint)
        }

        // Save the file after processing
        return FileUtil.saveObjectRemovalBitmap(bitmap, context, filename, REMOVE_OBJECT_FOLDER)
    }

    /**
     * Turns the user's selection into outlines by looking each selected id up in
     * listObjectGraphic; ids with no match there are skipped, so an empty match list yields an
     * all-black mask.
     */
    private suspend fun drawMask(
        bmWidth: Int,
        bmHeight: Int,
        context: Context,
        objectDetected: List<ObjectDetectedSelect>,

        ): File? {

        val objSelect = mutableListOf<ObjectDetectedGraphic>()
        objectDetected.forEach { select ->
            listObjectGraphic.firstOrNull { it.id == select.id }?.let { objSelect.add(it) }
        }
        return createObjectMask(
            bmWidth, bmHeight, context,
            objSelect
        )
    }

    /**
     * True only when both reward-ad flags are off, which canRemoveObjectFree treats as unlimited
     * free use.
     */
    private fun isRemoteOffReward(): Boolean {
        return !pref.isShowRewardGenEraserNormal && !pref.isShowRewardGenEraserHigh
    }

    /**
     * Wraps Glide's callback in a coroutine: the resized bitmap resumes it, and a failed load
     * resumes it with an exception that callers catch through runCatching. Both caches are skipped
     * so an edited file at the same path is read again.
     */
    private suspend fun loadImageAsync(context: Context, path: String): Bitmap {
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // Disable disk cache
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // calculateBitmap runs here, so pathImage can change as a side effect of
                        // loading.
                        val bitmap = calculateBitmap(context, resource)
                        continuation.resume(bitmap) // Return Bitmap when loaded
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resumeWithException(IllegalStateException("Image could not be loaded: $path"))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }


    /**
     * Attaches a cropped thumbnail of each detected box to its select entry. Coordinates are
     * truncated to Int; a box whose width or height comes out zero or negative is dropped from the
     * result. A box must lie inside originalBitmap, since Bitmap.createBitmap rejects regions
     * outside its source.
     */
    private fun onCreateObjectDetected(
        listObject: List<ObjectDetectedSelect>,
        originalBitmap: Bitmap
    ): List<ObjectDetectedSelect> {
        val listResult = mutableListOf<ObjectDetectedSelect>()
        listObject.forEach {
            val left = it.left.toInt()
            val top = it.top.toInt()
            val right = it.right.toInt()
            val bottom = it.bottom.toInt()
            val width = right - left
            val height = bottom - top
            if (width > 0 && height > 0) {
                val objBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    left,
                    top,
                    width,
                    height
                )
                it.bmDetected = objBitmap
                listResult.add(it)
            }

        }
        return listResult
    }

    /**
     * Returns a small blurred copy of the image, fitted into 200 px bounds with blur radius 15.
     * Unlike loadImageAsync, a failed load resumes with null instead of throwing.
     */
    suspend fun blurBitmap(context: Context, path: String): Bitmap? {
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .override(200)
                .transform(
                    BlurTransformation(15)
                )
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        continuation.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * True while the stored count is below the free limit, or when both reward-ad flags are off.
     */
    fun canRemoveObjectFree(): Boolean {
        return pref.countNumberRemoveObjectFree < pref.currentEraserFreeTimes || isRemoteOffReward()
    }


    @Suppress("all")
    fun deleteCacheFile(context: Context) {
        val imageFolder = FileUtil.getImageFolder(context, REMOVE_OBJECT_FOLDER)
        if (imageFolder.exists()) {
            imageFolder.deleteRecursively()
        }
    }

    // Function to handle the download process
    fun download(
        context: Context,
        path: String,
        enableWatermark: Boolean,
        watermarkSource: Int,
        applicationId: String,
        isStandardQuality: Boolean = true
    ) {
        // The callbacks run inside this IO coroutine, which is why every status is sent with
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            downloadImage.postValue("download_image_start")
            BitmapUtil.download(
                context,
                path,
                enableWatermark,
                watermarkSource,
                applicationId,
                isStandardQuality,
                onFailed = {
                    downloadImage.postValue("download_image_failed")
                },
                onSuccess = {
                    setPhotoSaved(true)
                    uriPhotoSaved = it
                    downloadImage.postValue("download_image_success")
                }
            )
        }
    }

    fun getExtra(context: Context, intent: Intent) {
        // A missing extra becomes an empty string, so the let block below still runs; if loading
        // fails, runCatching yields null and nothing is posted to bmOrigin.
        pathImage = intent.getStringExtra(REMOVE_OBJ_PATH_IMAGE_KEY) ?: ""
        Log.d("EraseViewModel", "Received image path: $pathImage")

        pathImage?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val bmOutput = async { runCatching { loadImageAsync(context, it) }.getOrNull() }.await()
                    ?: return@launch
                bmOrigin.postValue(bmOutput.scaleToRequiredSize())
            }
        }
    }

    fun isPhotoSaved(): Boolean {
        // Reads false when the flag was never written; SavedStateHandle keeps the value across
        // process recreation.
        return savedStateHandle[KEY_DOWNLOAD_PHOTO_ERASE] ?: false
    }

    fun loadRewardAd(weakActivity: WeakReference<Activity>) {
        this.rewardAdUtils.loadRewardGenRemoveObject(weakActivity)
    }

    /**
     * Frees the source bitmap and every cropped thumbnail when the screen's view model goes away;
     * those bitmaps must not be used after this point.
     */
    override fun onCleared() {
        super.onCleared()
        bmOrigin.value?.recycle()
        listObjectSelect.forEach {
            it.bmDetected?.recycle()
        }
    }

    /**
     * Drops the outlines whose ids match the given selections; selections without a matching
     * outline map to null, and a null in the set matches nothing in the list.
     */
    fun removeGraphicObject(objectSelected: List<ObjectDetectedSelect>) {
        listObjectGraphic.removeAll(objectSelected.map {
            listObjectGraphic.firstOrNull { graphic -> graphic.id == it.id }
        }.toSet())
    }

    fun requestDetectObject(inputPath: String?) {
        objectDetectedStatus.postValue(DETECT_OBJECT_LOADING)

        // A null or empty path goes straight to DETECT_OBJECT_FAIL without a network call.
        if (inputPath.isNullOrEmpty().not() && inputPath != null) {
            // Convert input path to a file
            val inputFile = File(inputPath)

            viewModelScope.launch(Dispatchers.IO) {
                val response = aiServiceRepository.getSegmentObject(inputFile)

                // Error code 9999 from the repository is reported as
                // DETECT_OBJECT_FAIL_BY_INTERNET; every other error is DETECT_OBJECT_FAIL.
                when (response) {
                    is ResponseState.Success -> {
                        val segmentResponse = response.data
                        // A success with no body still posts DETECT_OBJECT_SUCCESS but leaves both
                        // lists with their previous contents.
                        if (segmentResponse != null) {
                            // Generate ObjectDetectedSelect and ObjectDetectedGraphic lists
                            val (selectObjects, graphicObjects) = createBaseObjectDetected(
                                segmentResponse.data
                            )
                            // Update ObjectDetectedGraphic
                            listObjectGraphic.clear()
                            listObjectGraphic.addAll(graphicObjects)

                            // Update ObjectDetectedSelect
                            listObjectSelect.clear()
                            // Without a loaded bmOrigin the select entries are kept as they are,
                            // with no thumbnails and no filtering of empty boxes.
                            val newListObjectSelect =
                                bmOrigin.value?.let { onCreateObjectDetected(selectObjects, it) }
                                    ?: selectObjects
                            listObjectSelect.addAll(newListObjectSelect)
                        }
                        // Post the success result
                        objectDetectedStatus.postValue(DETECT_OBJECT_SUCCESS)
                    }

                    is ResponseState.Error -> {
                        if (response.code == 9999) {
                            objectDetectedStatus.postValue(DETECT_OBJECT_FAIL_BY_INTERNET)
                            return@launch
                        }
                        objectDetectedStatus.postValue(DETECT_OBJECT_FAIL)
                    }
                }
            }
        } else {
            objectDetectedStatus.postValue(DETECT_OBJECT_FAIL)
        }
    }


    /**
     * Order matters here: the click is logged and the "generate_result" timer started before any
     * check, so every later result log can report the elapsed time. Inside the coroutine a missing
     * network comes first, then missing inputs, then the loading status, the mask, and the service
     * call.
     */
    fun requestRemoveObject(
        inputPath: String?,
        bitmapInput: Bitmap?,
        activity: Activity,
        objectDetected: List<ObjectDetectedSelect>?,
    ) {
        // Wrap the passed activity with a WeakReference
        val weakActivity = WeakReference(activity)

        // Only the class name of the first selected object is used as the analytics style.
        objectDetected?.firstOrNull()?.className?.let {
            DIContainer.actionConfig.onGenRemoveClick(
                "remove",
                style = it
            )
        }
        RemoveObjectEventTimeTracker.getInstance().markEventStartTime("generate_result")

        // Coroutine executes the calculation on a background thread
        viewModelScope.launch(Dispatchers.IO) {

            // Check network connection
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                DIContainer.actionConfig.logGenerateResult(
                    "failed",
                    "no_internet_connection",
                    timeToAction = RemoveObjectEventTimeTracker.getInstance().calculateEventDurationInMillis("generate_result"),
                    style = objectDetected?.firstOrNull()?.className.orEmpty()
                )
                objectRemovalStatus.postValue(REMOVE_OBJECT_FAIL_BY_INTERNET)
                return@launch
            }

            // Validate inputs
            if (inputPath == null || bitmapInput == null || objectDetected.isNullOrEmpty()) {
                DIContainer.actionConfig.logGenerateResult(
                    "failed",
                    "inappropriate_result",
                    timeToAction = RemoveObjectEventTimeTracker.getInstance().calculateEventDurationInMillis("generate_result"),
                    style = objectDetected?.firstOrNull()?.className.orEmpty()
                )
                objectRemovalStatus.postValue(REMOVE_OBJECT_FAIL)
                return@launch
            }
            objectRemovalStatus.postValue(REMOVE_OBJECT_LOADING)

            // Generate mask file
            val maskFile = drawMask(
                bitmapInput.width,
                bitmapInput.height,
                activity,
                objectDetected
            )
            // A null mask means the file could not be written, so removal stops with
            // REMOVE_OBJECT_FAIL and no result is logged.
            if (maskFile == null) {
                objectRemovalStatus.postValue(REMOVE_OBJECT_FAIL)
                return@launch
            }

            // Proceed with API call
            val inputFile = File(inputPath)
            // The size sent to the service is the bitmap's size, matching the mask drawn above.
            val imageSize = Size(bitmapInput.width, bitmapInput.height)

            // Call the API to remove the object
            when (val result = aiServiceRepository.removeObject(inputFile, maskFile, imageSize)) {
                is ResponseState.Error -> {
                    // Code 9999 is logged as no_internet_connection and posted as
                    // REMOVE_OBJECT_FAIL_BY_INTERNET; any other error is logged as
                    // server_not_responding.
                    if (result.code == 9999) {
                        DIContainer.actionConfig.logGenerateResult(
                            "failed",
                            "no_internet_connection",
                            timeToAction = RemoveObjectEventTimeTracker.getInstance().calculateEventDurationInMillis(
                                "generate_result"
                            ),
                            style = objectDetected.first().className
                        )
                        objectRemovalStatus.postValue(REMOVE_OBJECT_FAIL_BY_INTERNET)
                        return@launch
                    }
                    DIContainer.actionConfig.logGenerateResult(
                        "failed",
                        "server_not_responding",
                        timeToAction = RemoveObjectEventTimeTracker.getInstance().calculateEventDurationInMillis(
                            "generate_result"
                        ),
                        style = objectDetected.first().className
                    )
                    objectRemovalStatus.postValue(REMOVE_OBJECT_FAIL)
                    return@launch
                }

                is ResponseState.Success -> {
                    DIContainer.actionConfig.logGenerateResult(
                        "success",
                        "",
                        timeToAction = RemoveObjectEventTimeTracker.getInstance().calculateEventDurationInMillis(
                            "generate_result"
                        ),
                        style = objectDetected.first().className
                    )
                    // Counting and any reward-ad preload happen on the main thread, and the
                    // counter is updated before the success status is posted.
                    withContext(Dispatchers.Main) {
                        countRemoveObjectFree(weakActivity)
                    }
                    // A success with no data leaves objRemovedOutput and pathAfterErase null while
                    // still posting success.
                    objRemovedOutput = result.data?.let { File(it.absolutePath) }
                    pathAfterErase = result.data?.absolutePath
                    // A fresh result has not been downloaded yet, so the saved flag is cleared.
                    setPhotoSaved(false)
                    objectRemovalStatus.postValue(REMOVE_OBJECT_SUCCESS)
                }
            }
        }
    }


    /**
     * Written both by download success and by each new removal result, so it tracks whether the
     * latest result has been saved.
     */
    fun setPhotoSaved(value: Boolean) {
        savedStateHandle[KEY_DOWNLOAD_PHOTO_ERASE] = value
    }

    /**
     * onNextAction is handed to the ad helper, which decides when to call it.
     */
    fun showRewardGenExpand(weakActivity: WeakReference<Activity>, onNextAction: (() -> Unit)) {
        rewardAdUtils.showRewardGenRemoveObject(weakActivity, onNextAction)
    }

    /**
     * Same loading path as getExtra, but for a path the caller already has; pathImage may again be
     * replaced with a resized copy.
     */
    fun updateNewImage(context: Context, newPath: String) {
        pathImage = newPath
        newPath?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val bmOutput = async { runCatching { loadImageAsync(context, it) }.getOrNull() }.await()
                    ?: return@launch
                bmOrigin.postValue(bmOutput.scaleToRequiredSize())
            }
        }
    }

    fun updatePathDownload(context: Context, currentBitmap: Bitmap, onSuccess: (String?) -> Unit) {

        // Writes the current bitmap to a cache folder off the main thread, then hands the path
        // back on the main thread; the path is null when saving fails.
        viewModelScope.launch(Dispatchers.Default) {
            val fileCache = FileUtil.saveBitmapToCache(
                context,
                currentBitmap,
                "remove_obj_cache_folder"
            )
            val resultPath = fileCache?.absolutePath
            withContext(Dispatchers.Main) {
                onSuccess.invoke(resultPath)
            }
        }
    }

    companion object {
        /**
         * Key in SavedStateHandle for whether the current result has been downloaded.
         */
        const val KEY_DOWNLOAD_PHOTO_ERASE = "key_download_photo_erase"
        /**
         * Folder name shared by resized copies and masks, and removed as a whole by
         * deleteCacheFile.
         */
        const val REMOVE_OBJECT_FOLDER = "object_removal"

        const val DETECT_OBJECT_LOADING = "DETECT_OBJECT_LOADING"
        const val DETECT_OBJECT_SUCCESS = "DETECT_OBJECT_SUCCESS"
        const val DETECT_OBJECT_FAIL = "DETECT_OBJECT_FAIL"
        const val DETECT_OBJECT_FAIL_BY_INTERNET = "DETECT_OBJECT_FAIL_BY_INTERNET"

        const val REMOVE_OBJECT_LOADING = "REMOVE_OBJECT_LOADING"
        const val REMOVE_OBJECT_SUCCESS = "REMOVE_OBJECT_SUCCESS"
        const val REMOVE_OBJECT_FAIL = "REMOVE_OBJECT_FAIL"
        const val REMOVE_OBJECT_FAIL_BY_INTERNET = "REMOVE_OBJECT_FAIL_BY_INTERNET"

        /**
         * Intent extra that getExtra reads for the source image path.
         */
        const val REMOVE_OBJ_PATH_IMAGE_KEY = "key_bundle_path_image_origin"

    }
}
