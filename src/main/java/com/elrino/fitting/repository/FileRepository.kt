/*
 * Suspending contract for storing an image under a name and clearing storage.
 */
package com.elrino.fitting.repository

interface FileRepository {

    suspend fun saveImageToLocalFile(downloadUrl: String, nameWithExtension: String): String
    fun deleteFileSaveFolder()
}
