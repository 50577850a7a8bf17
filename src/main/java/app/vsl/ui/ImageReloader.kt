package app.vsl.ui

import android.app.Activity
import app.photopicker.PickPhotoActivity2

/** Back on a picker after the app was away: the gallery may have changed, so it is read again. */
class ImageReloader {
    fun reloadImage(activity: Activity, onReloaded: () -> Unit) {
        (activity as? PickPhotoActivity2)?.reloadPhotos()
        // Runs for any activity, whether it was reloaded or not.
        onReloaded()
    }
}
