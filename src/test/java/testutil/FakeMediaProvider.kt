/*
 * Imitates the MediaStore content provider in Robolectric tests. install registers it under the
 * MediaStore authority and sets dir, which insert, openFile and addImage need before they run.
 * Rows live in an in-memory list, and a row's id is its index plus one, so update and openFile
 * find a row by subtracting one from the uri's id. query returns every row whatever the selection,
 * and delete removes nothing, which keeps ids and indexes in step.
 */
package testutil

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/** The device's MediaStore for tests: rows are kept in memory; inserted ones get a file under [dir]. */
class FakeMediaProvider : ContentProvider() {
    val rows = ArrayList<ContentValues>()
    lateinit var dir: File

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cols = projection ?: arrayOf(MediaStore.Images.Media._ID)
        return MatrixCursor(cols).apply { rows.forEach { row -> addRow(cols.map { row.get(it) }) } }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        // Example: with two rows stored, the new row gets id 3, the path dir/media_3 and a uri
        // ending in /3.
        val id = rows.size + 1L
        row.put(MediaStore.Images.Media._ID, id)
        row.put(MediaStore.Images.Media.DATA, File(dir, "media_$id").path)
        rows.add(row)
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * createNewFile makes the row's file on first open, so a fresh insert can be written to; an id
     * with no row throws from the list lookup.
     */
    override fun openFile(uri: Uri, mode: String) = android.os.ParcelFileDescriptor.open(
        File(rows[ContentUris.parseId(uri).toInt() - 1].getAsString(MediaStore.Images.Media.DATA)).apply { createNewFile() },
        android.os.ParcelFileDescriptor.parseMode(mode),
    )

    /**
     * Gives 0 when no row has the id.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
        rows.getOrNull(ContentUris.parseId(uri).toInt() - 1)?.let { it.putAll(values); 1 } ?: 0

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri) = "image/jpeg"

    /** Writes a real PNG and lists it as an image of the bucket. */
    fun addImage(name: String, bucketId: Int = 1, bucket: String = "Camera"): String {
        val file = File(dir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rows.add(ContentValues().apply {
            put(MediaStore.Images.Media._ID, rows.size + 1L)
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.BUCKET_ID, bucketId)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })
        return file.path
    }

    companion object {
        fun install(dir: File): FakeMediaProvider =
            Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY).also { it.dir = dir }
    }
}
