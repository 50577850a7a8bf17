/*
 * Suspending action that builds an ExpandEditDispatcher for the album name and id on the caller's
 * thread, then hands it with the photo path to the activity's photo manager on the IO dispatcher.
 */
package photopick

import app.beautify.expand.ExpandEditDispatcher
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPhotosAction(
    private val activity: PickPhotoActivity,
    private val photoPath: String,
    private val albumName: String,
    private val albumId: String,
) {

    suspend fun run() {
        val handler =
            ExpandEditDispatcher(
                activity,
                albumName,
                albumId,
            )
        // withContext suspends run until importPhoto returns, then resumes on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            activity.getPhotoManager().importPhoto(photoPath, handler)
        }
    }
}
