/*
 * Saves a bitmap as a full-quality PNG in a Luxelook folder under the shared Pictures directory
 * and returns its file Uri. It returns null if the folder still is not a directory or writing
 * throws IOException.
 */
package app.ads2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapSaveCoroutine(
    val fileName: String,
    val bitmap: Bitmap,
) {

    fun save(): Uri? {
        val publicDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        val folder = File(publicDir, "Luxelook")
        if (!folder.exists()) {
            folder.mkdir()
        }
        val file = File(folder, fileName)
        if (!folder.isDirectory) {
            folder.mkdir()
        }
        if (folder.isDirectory) {
            try {
                // Writing replaces any existing file of that name, and use closes the stream even
                // when compress throws.
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                return Uri.fromFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }
}
