/*
 * Holds picker state shared by the fragments of one activity: the folder list as a read-only
 * StateFlow filled on the IO dispatcher, the lazily loaded sample photos, and the cached sample
 * image file. The sample path becomes available once prepareSampleImage has stored sampleJob and
 * its work has set sampleReady, and getSampleImagePath relies on that order.
 */
package photopicker.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import photopicker.config.PhotoPickerConfig
import photopicker.data.PhotoPickerRepository
import photopicker.model.Folder
import app.model2.Photo
import photopicker.model.ResourceSampleImage
import java.io.File

internal class PhotoPickerViewModel(
    val photoPickerRepo: PhotoPickerRepository,
    val config: PhotoPickerConfig,
) : ViewModel() {

    /**
     * Null until prepareSampleImage runs; its result is the sample file path.
     */
    var sampleJob: Deferred<String>? = null

    var sampleReady = false

    private val _folderStateFlow = MutableStateFlow<List<Folder>>(emptyList())

    val folders: StateFlow<List<Folder>> =
        _folderStateFlow.asStateFlow()

    val samplePhotos: List<Photo> by lazy { photoPickerRepo.getSamplePhotos(config) }

    fun getSampleFile(context: Context): File {
        val folder = File(context.cacheDir, "sampleImage")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // With resId 42 the file is cacheDir/sampleImage/sample_image(resource_42).jpg, so each
        // resource gets its own cached file.
        val name = when (val sampleImage = config.uiConfig.sampleImage) {
            is ResourceSampleImage -> "resource_${sampleImage.resId}"
        }
        return File(folder, "sample_image($name).jpg")
    }

    suspend fun getSampleImagePath(context: Context): String? {
        if (sampleReady) {
            return getSampleFile(context).absolutePath
        }
        // Returns null when no preparation was started; otherwise suspends until the write
        // finishes.
        val job = sampleJob ?: return null
        return job.await()
    }

    fun loadFolders() {
        viewModelScope.launch(Dispatchers.IO) {
            _folderStateFlow.value = photoPickerRepo.getFolders()
        }
    }
}
