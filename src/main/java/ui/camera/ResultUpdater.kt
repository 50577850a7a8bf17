/*
 * Switches the camera screen to the captured-photo layout and loads the saved image into it.
 */
package ui.camera

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide

class ResultUpdater(private val kind: Int, private val fragment: CameraFragment, private val uri: Uri?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.binding!!.apply {
                    cslCamera.visibility = View.GONE
                    layoutCameraResultPhoto.root.visibility = View.VISIBLE
                }
                // Loading is posted so it runs after the now-visible layout is processed, and
                // Glide.with(fragment) ties the request to the fragment.
                fragment.binding!!.layoutCameraResultPhoto.root.post(
                    ResultUpdater(1, fragment, uri)
                )
            }
            else -> {
                Glide.with(fragment)
                    .load(uri)
                    .into(fragment.binding!!.layoutCameraResultPhoto.imgContent)
            }
        }
    }
}
