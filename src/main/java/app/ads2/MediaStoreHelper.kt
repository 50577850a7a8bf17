package app.ads2

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

object MediaStoreHelper {

    @JvmField
    val initState: Int = 0

    // Resolves the images collection for the running API level; the value is not kept.
    init {
        val contentUri: Uri = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)!!
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI!!
        }
    }
}
