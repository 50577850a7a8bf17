/*
 * Runs the edit screen's try-on. One EditFittingState flow is fed by the style database; the
 * origin photo and a downloaded cloth image go to the fitting service; free generations are
 * counted in FittingPrefs; results are saved to the gallery. generateFitting needs pathOrigin set
 * first through updatePathOrigin, because it reads the path when called. Status moves from
 * Processing to Success or Failed. The plain var fields hold screen flags outside the state flow,
 * so changing them does not notify observers.
 */
package com.elrino.fitting.ui.edit

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.fitting.R
import com.elrino.fitting.data.model.StyleCategory
import com.elrino.fitting.data.model.StyleItem
import com.elrino.fitting.di.FittingPrefs
import com.elrino.fitting.extension.showToast
import com.elrino.fitting.repository.FileRepository
import com.elrino.fitting.repository.StyleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** State of the edit screen. */
data class EditFittingState(
    val categories: List<StyleCategory>? = null,
    val status: GenerateState = GenerateState.Idle,
    val pathOrigin: String = "",
    val pathAfterGenerated: String = "",
    val selectedStyle: StyleItem? = null,
    val reportImagePath: String = "",
)

/**
 * Edit screen: style categories from the database, try-on of a picked style on the origin photo through the fitting
 * service (free times a day, then a reward ad through [adHelper]), watermark, report and download state.
 */
class EditFittingViewModel(
    styleRepository: StyleRepository,
    private val fileRepository: FileRepository,
    private val fittingRepository: FittingRepository,
    private val prefs: FittingPrefs,
) : ViewModel() {
    /**
     * Exposed both mutable and read-only; both views share one state.
     */
    val mutableUiState = MutableStateFlow(EditFittingState())
    val uiState: StateFlow<EditFittingState> = mutableUiState.asStateFlow()
    val adHelper = FittingHelper()
    var pickedStyle: StyleItem? = null
    var categoryName: String? = null
    var isShowWatermark = true
    var isReported = false
        private set
    var isReportToastShown = false

    init {
        // Every database change replaces categories and keeps the rest of the state.
        styleRepository.getStyleCategories().onEach { categories ->
            mutableUiState.update { it.copy(categories = categories) }
        }.launchIn(viewModelScope)
    }

    fun stateFlow() = uiState

    fun selectedStyle() = uiState.value.selectedStyle

    fun selectStyle(style: StyleItem?) = mutableUiState.update { it.copy(selectedStyle = style) }

    fun updatePathOrigin(path: String) = mutableUiState.update { it.copy(pathOrigin = path) }

    fun markReported() { isReported = true }

    /** True when the free generations of the day are used up and the user has not purchased: a reward ad is due. */
    fun shouldShowAd() = !AppPurchase.getInstance().isPurchased && prefs.countGenFree >= prefs.numberFreeGen

    fun generateFitting(activity: Activity, style: StyleItem, isChangePhoto: Boolean) {
        // Read before the launch, so a later updatePathOrigin does not change the photo of a
        // request already running.
        val personPath = uiState.value.pathOrigin
        mutableUiState.update { it.copy(status = GenerateState.Processing) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val clothPath = runCatching {
                    // The cloth image is the style's thumbnail saved under a millisecond-timestamp
                    // name; a download failure ends the work with null, and the screen sees
                    // Failed.
                    fileRepository.saveImageToLocalFile(style.thumbnailUrl, "${System.currentTimeMillis()}.jpg")
                }.getOrNull() ?: return@withContext null
                fittingRepository.fittingImage(personPath, clothPath, style.clothType)
            }
            // Anything but Success with non-null data counts as failure, including the null from a
            // failed download.
            val file = (result as? ResponseState.Success)?.data
            if (file == null) {
                mutableUiState.update { it.copy(status = GenerateState.Failed) }
                return@launch
            }
            // Example: with numberFreeGen 3 and countGenFree 2, this success raises the count to
            // 3, which equals the limit. The reward ad is then loaded for the next try through a
            // WeakReference that does not keep the activity from being collected, and shouldShowAd
            // turns true. Once the count reaches the limit, later successes leave it unchanged.
            if (prefs.countGenFree < prefs.numberFreeGen) {
                prefs.countGenFree++
                if (prefs.countGenFree == prefs.numberFreeGen) adHelper.load(java.lang.ref.WeakReference(activity))
            }
            // A new result starts unreported, and reportImagePath points at that result.
            isReported = false
            mutableUiState.update {
                it.copy(status = GenerateState.Success, selectedStyle = style, pathAfterGenerated = file.path, reportImagePath = file.path)
            }
        }
    }

    /** Saves the result into the gallery (Pictures/Fitting). */
    suspend fun downloadImage(context: Context) {
        // Uses the latest result path; before any generation it is empty, so the copy fails and no
        // toast shows.
        val source = File(uiState.value.pathAfterGenerated)
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "fitting_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Fitting")
                }
                // A null insert or stream, a missing source file or any write error makes
                // runCatching fail, and the save then ends silently without a toast.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                context.contentResolver.openOutputStream(uri)!!.use { out -> source.inputStream().use { it.copyTo(out) } }
            }.isSuccess
        }
        if (saved) context.showToast(R.string.vsl_fitting_download_success)
    }
}
