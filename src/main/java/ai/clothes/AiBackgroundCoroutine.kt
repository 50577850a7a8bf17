/*
 * Holds three separate suspend helpers: one fetches a presigned upload link from the clothes API,
 * one scans MediaStore images into folders with item counts for the photo picker, and one stores
 * the gap between server and device clocks.
 */
package ai.clothes

import android.provider.MediaStore
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import dataresult.ArtResult
import dataresult.ErrorResult
import kotlinx.coroutines.flow.update
import app.model2.Folder
import photopicker.ui.PhotoPickerViewModel
import timestamp.AdmobBanner_Timestamp

suspend fun aiBackgroundCoroutine(repository: ClothesRepositoryImpl) = run {
    val response = repository.clothesServiceAI.getPresignedLink()
    val body = response.body()
    // A result counts as success only when the response succeeded and has a body; otherwise an
    // ErrorResult carries the HTTP code.
    if (response.isSuccessful && body != null) {
        ArtResult(body.data)
    } else {
        ErrorResult(Throwable("Error"), response.code())
    }
}

suspend fun loadFolders(viewModel: PhotoPickerViewModel) {
    val config = viewModel.config
    val list = ArrayList<Folder>()
    val projection =
        arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
        )
    val contentResolver = config.context.contentResolver

    // Zero-size images are excluded and rows come newest first, so each folder is created from the
    // newest image in its bucket.
    val cursor = contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        "${MediaStore.Images.Media.SIZE} > 0 AND ${config.selection}",
        config.selectionArgs,
        "${MediaStore.Images.Media.DATE_ADDED} DESC"
    )

    val map = LinkedHashMap<Int, Int>()
    cursor?.use { c ->
        val idIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
        val dataIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val nameIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        while (c.moveToNext()) {

            val uri = if (c.isNull(dataIndex)) null else c.getString(dataIndex)
            val id = if (c.isNull(idIndex)) null else c.getInt(idIndex)
            val name = if (c.isNull(nameIndex)) null else c.getString(nameIndex)
            // Rows with no file path or bucket id are skipped; a null bucket name is still
            // accepted.
            if (uri == null || id == null) {
                continue
            }
            // first image of a bucket creates the folder, every image increases its item count
            if (!map.containsKey(id)) {
                list.add(Folder(name, id, uri))
            }
            map[id] = (map[id] ?: 0) + 1
        }
    }

    // Counts are written onto the existing Folder objects, so a bucket that had three matching
    // rows ends with count 3.
    val folders = list.map {
        it.count = map[it.bucketId] ?: 0
        return@map it
    }
    viewModel.folders.update { folders }
}

suspend fun recordServerTime(repository: TimeStampRepository) {
    val result = repository.getTimeStampFromServer()
    // On failure the previous offset is kept.
    if (result.isFailure) return

    // The offset is server time minus local time, so a server time of 1000500 with local 1000000
    // stores 500.
    AdmobBanner_Timestamp.offset = result.getOrThrow().toLong() - System.currentTimeMillis()
}
