/*
 * Saves a result file into the gallery through SaveImageToGallery, using stub media providers, and
 * checks what the provider ends up holding. A successful save leaves one row with specific values:
 * the given title plus .jpg, JPEG type, a Pictures subfolder named after the config's appName,
 * pending cleared, and the input's bytes. The saved image can then be looked up again by its path.
 * A missing input, or a provider that cannot open files, must return null and leave no rows.
 */
package app.media2

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.FakeMediaProvider

@RunWith(RobolectricTestRunner::class)
class SaveImageToGalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * appName shows up as the folder under Pictures in the saved row.
     */
    private val config = object : VslBeautyFullCommonConfig {
        override val authority = "${app.packageName}.provider"
        override val emailReport = "support@app.example"
        override val appName = "PerfectMe"
        override val appLinkWithTag = ""
        override val languageCode = "en"
        override val currentImage = MutableStateFlow("")
        override val originalImage = MutableStateFlow("")
    }

    @Test
    fun theResultIsSavedIntoTheGallery() {
        val media = FakeMediaProvider.install(app.cacheDir)
        val result = File(app.cacheDir, "result.png").apply {
            // A real 4 by 4 PNG, so the file exists and has content to copy.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val helper = MediaStoreHelper(app, config)
        // save must return a uri here; the !! turns a null into a test failure.
        val uri = SaveImageToGallery(result, "perfectme_1", helper, app).save()!!

        val row = media.rows.single()
        assertEquals("perfectme_1.jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("${Environment.DIRECTORY_PICTURES}/PerfectMe", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(0, row.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        // The bytes must match exactly. The file is therefore copied as it is, even though the
        // source is a PNG and the row says JPEG.
        assertArrayEquals(result.readBytes(), File(row.getAsString(MediaStore.Images.Media.DATA)).readBytes())
        // the saved image is found again by its file path
        assertEquals(uri, helper.getImageUriFromPath(row.getAsString(MediaStore.Images.Media.DATA)))
    }

    @Test
    fun aMissingResultSavesNothing() {
        val media = FakeMediaProvider.install(app.cacheDir)
        // The file was never written, so save returns null and nothing is inserted.
        assertNull(SaveImageToGallery(File(app.cacheDir, "gone.png"), "x", MediaStoreHelper(app, config), app).save())
        assertEquals(0, media.rows.size)
    }

    @Test
    fun aFullStorageSavesNothingAndLeavesNoPendingEntry() {
        // Registered under the MediaStore authority, so every insert and open in this test reaches
        // FullMediaProvider.
        val media = Robolectric.setupContentProvider(FullMediaProvider::class.java, MediaStore.AUTHORITY)
        val result = File(app.cacheDir, "full.png").apply { writeBytes(ByteArray(16)) }
        assertNull(SaveImageToGallery(result, "perfectme_2", MediaStoreHelper(app, config), app).save())
        // Zero rows means the entry that insert created was deleted again once the write failed.
        assertEquals(0, media.rows.size)
    }

    /** A MediaStore on a full volume: entries are made, but none can be written. */
    class FullMediaProvider : ContentProvider() {
        val rows = ArrayList<Uri>()
        override fun onCreate() = true
        /**
         * Ids start at 1 and grow with the list: the first insert returns the table uri with id 1
         * appended.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, rows.size + 1L).also { rows += it }
        /**
         * Every open fails as a full disk would, so no bytes can be written to any entry.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException("No space left on device")
        /**
         * This is how the test sees cleanup: delete removes the uri and reports 1 only for a uri
         * that insert returned.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.remove(uri)) 1 else 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
