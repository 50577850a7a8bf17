/*
 * Writes a bitmap as a PNG, named by a random UUID, into remove_obj_cache_folder under the app
 * cache. It then hands the file's absolute path to InvokeActionJob on the main thread together
 * with the action; the path is null if writing threw an IOException.
 */
package app.removeobject.handlers

import android.content.Context
import android.graphics.Bitmap
import app.beauty.ui.ActionFunction
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveBitmapToCacheContinuation(context: Context, bitmap: Bitmap?, action: ActionFunction?) {
    var bitmapFile: File?
    val fileName = UUID.randomUUID().toString()
    val cacheDir = context.cacheDir.toString() + "/remove_obj_cache_folder"
    val folder = File(cacheDir)
    if (!folder.exists()) {
        // If the folder cannot be made, opening the stream throws FileNotFoundException, an
        // IOException, so a null path is passed on.
        folder.mkdirs()
    }
    val file = File(folder, "$fileName.png")
    bitmapFile = file
    var fileOutputStream: FileOutputStream? = null
    try {
        fileOutputStream = FileOutputStream(file)
        // PNG is lossless and ignores the quality value; a null bitmap throws here instead of
        // reaching the action.
        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
    } catch (e: IOException) {
        e.printStackTrace()
        bitmapFile = null
    } finally {
        fileOutputStream?.close()
    }
    val file2 = bitmapFile?.absolutePath
    withContext(Dispatchers.Main) {
        InvokeActionJob(action, file2, null).invokeSuspend(Unit)
    }
}
