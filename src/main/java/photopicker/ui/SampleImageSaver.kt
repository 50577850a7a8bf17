/*
 * Starts a background write of the first sample photo, decoded from its content URI, into the
 * cached sample file, and stores the Deferred in sampleJob so getSampleImagePath can await it.
 */
package photopicker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// Writes the first sample photo as a JPEG into the sample image file.
internal fun PhotoPickerViewModel.prepareSampleImage(
    context: Context,
) {
    val sampleFile = getSampleFile(context)
    sampleJob = viewModelScope.async(Dispatchers.IO) {
        // samplePhotos must not be empty, since indexing 0 throws otherwise.
        val fallbackUri = samplePhotos[0].uri
        val fallbackBitmap = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(fallbackUri)?.use { BitmapFactory.decodeStream(it) }
        }
        if (fallbackBitmap != null) {
            FileOutputStream(sampleFile).use { fallbackBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        // Set even when decoding produced no bitmap and nothing was written.
        sampleReady = true
        getSampleFile(context).path
    }
}
