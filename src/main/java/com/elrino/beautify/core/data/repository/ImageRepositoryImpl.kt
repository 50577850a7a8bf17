/*
 * Copies an image file into a new file whose name starts with a timestamp, and returns the copy's
 * absolute path, or null if copying fails. The copy goes either into a folder named after the app
 * under the public Downloads directory or into one under the app's cache directory. Both public
 * methods build the name and the folder, then hand off to copyFile. copyFile runs the copy on the
 * IO dispatcher and wraps any failure in a Result.
 */
package com.elrino.beautify.core.data.repository

import android.content.Context
import android.os.Environment
import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.domain.repository.ImageRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRepositoryImpl(private val appConfig: BaseAppConfig) : ImageRepository {
    private suspend fun copyFile(imagePath: String, fileTarget: File): Result<String> =
        withContext(Dispatchers.IO) {
            // With overwrite = true an existing file of the same name is replaced, and any
            // exception, such as a missing source or an unwritable folder, becomes a failed Result
            // instead of propagating.
            runCatching { File(imagePath).copyTo(fileTarget, overwrite = true).absolutePath }
        }

    override suspend fun downloadImage(path: String): String? {
        // The millisecond timestamp comes first, and the source file's own name follows with no
        // separator. Locale.US keeps the digits ASCII whatever the device locale is.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) +
                File(path).name
        val dirFolder =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                appConfig.appName
            )
        if (!dirFolder.exists()) {
            dirFolder.mkdir()
        }
        // This check only passes when the single-level mkdir left no folder, for example because a
        // parent was missing; mkdirs also creates parents. If both fail, the copy fails and the
        // method returns null.
        if (!dirFolder.exists()) {
            dirFolder.mkdirs()
        }
        val fileTarget = File(dirFolder, name)
        return copyFile(path, fileTarget).getOrNull()

    }

    override suspend fun downloadImageToInternal(path: String?, context: Context): String? {
        // A null path returns null here, before any folder is created.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) +
                File(path ?: return null).name
        val dirFolder =
            File(context.cacheDir, appConfig.appName)
        if (!dirFolder.exists()) {
            dirFolder.mkdirs()
        }
        val fileTarget = File(dirFolder, name)
        return copyFile(path, fileTarget).getOrNull()
    }

    companion object {
        const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }
}
