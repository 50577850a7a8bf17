/*
 * Downloads style images into a private folder and can clear it. The folder getter calls mkdirs on
 * every access, so the folder exists again after deleteFileSaveFolder.
 */
package com.elrino.fitting.repository

import android.content.Context
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Style images downloaded for a try-on, kept in the app's files under fitting_styles. */
class FileRepositoryImpl(private val context: Context) : FileRepository {
    private val folder: File get() = File(context.filesDir, "fitting_styles").apply { mkdirs() }

    override suspend fun saveImageToLocalFile(downloadUrl: String, nameWithExtension: String): String =
        withContext(Dispatchers.IO) {
            val file = File(folder, nameWithExtension)
            // A file with the same name is overwritten. Network or write failures propagate to the
            // caller, and use closes both streams either way.
            URL(downloadUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        }

    override fun deleteFileSaveFolder() {
        folder.deleteRecursively()
    }
}
