/*
 * Ends the upload tutorial. It records that the tutorial was shown, opens the photo picker with a
 * style id when one is available, and then finishes the activity.
 */
package app.fitting.tutorial

import android.content.Intent
import android.os.Bundle
import app.parcel2.ParcelableLong
import app.pickphoto.PickPhotoArg
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity

class TutorialFinishAction(
    private val activity: VslUploadTutorialActivity,
) {
    suspend operator fun invoke() {
        // apply writes asynchronously, so KEY_SHOW_TUTORIAL is true in memory at once even before
        // it reaches disk.
        activity.viewModel.fittingPref.getPrefs().edit()
            .putBoolean("KEY_SHOW_TUTORIAL", true)
            .apply()

        // When this yields null, no picker is started, but the activity still finishes below.
        activity.launcher.value.g()?.let {
            val pickPhotoArg = PickPhotoArg(styleId = ParcelableLong(it))
            Intent(
                activity, VslPickPhotoActivity::class.java
            ).also { intent ->
                intent.putExtras(Bundle().apply {
                    putParcelable(
                        "PICK_PHOTO_ARG",
                        pickPhotoArg
                    )
                })
                activity.startActivity(intent)
            }
        }

        // finish runs after startActivity, so the picker, when started, takes the tutorial's place
        // instead of returning to it.
        activity.finish()
    }
}
