/*
 * Holds the photo picker's screen state. It loads the folder list into a StateFlow and streams
 * each folder's photos with a configured sample photo put in front. It also renders that sample
 * image to a JPEG file through Glide in the background. saveSampleImage must run before
 * getSamplePathOrAwait can return a path, and both share sampleImageDeferred and sampleImageSaved.
 */
package com.elrino.photopicker.ui.photopicker

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.model.ImageSample
import com.elrino.photopicker.model.Photo
import com.elrino.photopicker.model.PhotoFolder
import com.elrino.photopicker.repository.repoimpl.PhotoPickerRepository
import com.elrino.photopicker.util.FileUtils
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PickPhotoViewModel(
    private val photoPickerRepo: PhotoPickerRepository,
    private val config: PhotoPickerConfig,
) : ViewModel() {

    /**
     * Built once from the config. The image is a drawable resource, a URL or a path, depending on
     * the sample variant.
     */
    val samplePhotos by lazy {
        val image = when (val sample = config.uiConfig.sampleImage) {
            is ImageSample.Resource -> sample.drawableRes
            is ImageSample.Url -> sample.url
            is ImageSample.File -> sample.path
        }
        listOf(Photo(1L, "", image, true))
    }

    private val _folders = MutableStateFlow(listOf<PhotoFolder>())
    val folders = _folders.asStateFlow()
    /**
     * Stays null until saveSampleImage runs, and each call to it replaces the previous job.
     */
    var sampleImageDeferred: Deferred<String>? = null
    /**
     * Becomes true only after a bitmap has been compressed into the target file.
     */
    var sampleImageSaved = false

    fun loadFolder() {
        viewModelScope.launch(Dispatchers.IO) {
            val foldersResult = photoPickerRepo.getAllImageFolders()
            // Replaces the whole list rather than merging it.
            _folders.update { foldersResult }
        }
    }

    fun loadPhotoByIdFolder(folderId: Int?): Flow<List<Photo>> = flow {
        // Belongs to one collection of the returned flow, so the sample is added only until the
        // first non-empty list arrives; for example, emissions [], [a,b], [a,b,c] come out as [s],
        // [s,a,b], [a,b,c].
        var isSampleImageFound = true
        photoPickerRepo.getImagesInFolder(folderId)
            .map { photos -> photos.toList() }
            .distinctUntilChanged()
            .collect { photos ->
                // The sample photo is shown in front of the folder's photos
                val hasRealPhotos = photos.isNotEmpty()
                if (isSampleImageFound && hasRealPhotos) {
                    isSampleImageFound = false
                    val photosWithSample = ArrayList(photos)
                    photosWithSample.addAll(0, samplePhotos)
                    emit(photosWithSample)
                } else if (isSampleImageFound && !hasRealPhotos) {
                    emit(samplePhotos)
                } else {
                    emit(photos)
                }
            }
    }

    private fun getSampleKey(): String {
        // Separates sample sources so each one gets its own file name; resource id 42 gives
        // "resource_42" and so "sample_image(resource_42).jpg".
        return when (val sample = config.uiConfig.sampleImage) {
            is ImageSample.Resource -> "resource_${sample.drawableRes}"
            is ImageSample.Url -> "url_${sample.url.hashCode()}"
            is ImageSample.File -> "file_${sample.path.hashCode()}"
        }
    }

    private fun getSampleFile(context: Context): File {
        // For a File sample the save target is the source path itself.
        return when (val sample = config.uiConfig.sampleImage) {
            is ImageSample.File -> File(sample.path)
            else -> File(FileUtils.getFolderSampleImage(context), "sample_image(${getSampleKey()}).jpg")
        }
    }

    suspend fun getSamplePathOrAwait(context: Context): String? {
        // Returns the path at once when the save is done, otherwise waits for the pending save and
        // gives the path only if it worked, or null when no save was started.
        return if (sampleImageSaved) {
            getSampleFile(context).absolutePath
        } else {
            sampleImageDeferred?.await()?.takeIf { sampleImageSaved }
        }
    }

    fun saveSampleImage(context: Context, file: File = getSampleFile(context)) {
        sampleImageDeferred = viewModelScope.async {
            val image = samplePhotos[0].image
            // Glide's submit().get() blocks, so it runs on the IO dispatcher.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    Glide.with(context)
                        .asBitmap()
                        .load(image)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    // A failed load leaves a null bitmap, so sampleImageSaved ends up false.
                    e.printStackTrace()
                    null
                }
            }
            // True only when the bitmap exists and compress reports success, written at JPEG
            // quality 100.
            sampleImageSaved = bitmap?.let { FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.JPEG, 100, out) } } == true
            // Returns the default sample file's path, whatever file argument was passed.
            getSampleFile(context).path
        }
    }
}
