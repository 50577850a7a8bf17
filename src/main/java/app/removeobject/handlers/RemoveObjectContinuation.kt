/*
 * Runs one object-removal request. It checks for a usable network and complete inputs, paints a
 * mask from the selected objects' polygons, saves it, and sends the original file, the mask file
 * and the image size to the view model's repository. Every exit except a failed mask save reports
 * to ServiceLock.trackResult with the time elapsed on GenerateTimer's pool and the first selected
 * label, and every exit posts a state string to removeState. On success RemoveObjectCountJob runs
 * on the main thread, and the result file and path are stored on the view model before success is
 * posted.
 */
package app.removeobject.handlers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Size
import app.analytics2.GenerateTimer
import app.aigenerate.di.AiGenerateModule
import app.analytics5.TimingTracker
import app.shape.ObjectSelectionItem
import app.shape.PolygonShape
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.MaskFiles
import tracking.ServiceLock
import results.ArtResult
import results.ErrorResult
import java.io.File
import java.lang.ref.WeakReference

/**
 * eraseActivity supplies the connectivity service and the context for MaskFiles.save, while
 * weakRef is passed on only to RemoveObjectCountJob.
 */
suspend fun RemoveObjectContinuation(
    eraseActivity: EraseActivity,
    selectedItems: ArrayList<ObjectSelectionItem>?,
    viewModel: RemoveObjectViewModel,
    originalPath: String?,
    originalBitmap: Bitmap?,
    weakRef: WeakReference<EraseActivity?>
) {
    val cachePool = GenerateTimer.cachePool
    val removeState = viewModel.removeState
    val connectivityManager =
        eraseActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    // A network counts only if it exists, has both the internet and validated capabilities, and
    // runs over Wi-Fi, cellular or Ethernet; any other transport takes this failure path.
    if (networkCapabilities == null ||
        !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
        !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
        !(
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
    ) {
        // The time-to-solution trace is stopped only on this path.
        TimingTracker.instance.traces().stop("generate_result_time_to_solution")
        AiGenerateModule.ensureInitialized()
        val duration = cachePool.timer().elapsedMillis()
        // The label is null when selectedItems is null or empty.
        val label = if (selectedItems != null) selectedItems.firstOrNull()?.label else null
        ServiceLock.trackResult(duration, "failed", "no_internet_connection", label)
        removeState.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
        return
    }

    // Rejecting an empty selection here is what keeps the later selectedItems.first() calls from
    // throwing.
    if (originalPath == null || originalBitmap == null || selectedItems.isNullOrEmpty()) {
        AiGenerateModule.ensureInitialized()
        val duration = cachePool.timer().elapsedMillis()
        val label = if (selectedItems != null) selectedItems.firstOrNull()?.label else null
        ServiceLock.trackResult(duration, "failed", "inappropriate_result", label)
        removeState.postValue("REMOVE_OBJECT_FAIL")
        return
    }

    removeState.postValue("REMOVE_OBJECT_LOADING")
    val width: Int = originalBitmap.width
    val height: Int = originalBitmap.height
    // Selected items with no mask of the same id are skipped, so if none match, the mask stays all
    // black.
    val polygonShapes = ArrayList<PolygonShape>()
    for (item: ObjectSelectionItem in selectedItems) {
        val shape = viewModel.masks.firstOrNull { it.id == item.id }
        shape?.let { polygonShapes.add(it) }
    }

    // Mask image: selected objects in white on a black background
    val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val pen = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL_AND_STROKE
    }

    with(Canvas(maskBitmap)) {
        // Black goes down first so every pixel outside the polygons reads as background.
        drawColor(Color.BLACK)
        for (shape in polygonShapes) {
            drawPath(shape.path, pen)
        }
    }

    val file2 = MaskFiles.save(maskBitmap, eraseActivity, "maskFile_${System.currentTimeMillis()}")
    // This failure posts a state but, unlike the other failures, records nothing with ServiceLock.
    if (file2 == null) {
        removeState.postValue("REMOVE_OBJECT_FAIL")
        return
    }

    val file1 = File(originalPath)
    // The size sent is the bitmap's, the same dimensions the mask was drawn at.
    val size = Size(originalBitmap.width, originalBitmap.height)
    when (val result = viewModel.aiServiceRepository.removeObject(file1, file2, size)) {
        is ArtResult -> {
            AiGenerateModule.ensureInitialized()
            ServiceLock.trackResult(cachePool.timer().elapsedMillis(), "success", "", selectedItems.first().label)
            // The count job runs on the main thread before the result is stored or success is
            // posted.
            withContext(Dispatchers.Main) {
                RemoveObjectCountJob(viewModel, weakRef, null).invokeSuspend(Unit)
            }
            // A null result value leaves resultFile and resultPath null, yet success is still
            // posted.
            viewModel.resultFile = result.value?.let { File(it.absolutePath) }
            viewModel.resultPath = result.value?.absolutePath
            // Resets the download flag so the new result counts as not yet downloaded.
            viewModel.savedStateHandle["key_download_photo_erase"] = false
            removeState.postValue("REMOVE_OBJECT_SUCCESS")
        }
        is ErrorResult -> {
            // Error code 9999 is handled like the earlier network check, with the same tracking
            // reason and state.
            if (result.code == 9999) {
                AiGenerateModule.ensureInitialized()
                ServiceLock.trackResult(cachePool.timer().elapsedMillis(), "failed", "no_internet_connection", selectedItems.first().label)
                removeState.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                return
            }
            AiGenerateModule.ensureInitialized()
            ServiceLock.trackResult(cachePool.timer().elapsedMillis(), "failed", "server_not_responding", selectedItems.first().label)
            removeState.postValue("REMOVE_OBJECT_FAIL")
        }
    }
}
