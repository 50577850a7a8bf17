/*
 * Decides where the photo picker goes once a photo path is known, based on the action from the
 * activity's launcher. A ParcelableLong opens the generation screen with its value as generationId
 * and the picked path. ParcelableNone hands the path back to the caller as an OK result. In both
 * branches the picker finishes, and if the path is null nothing is started or returned.
 */
package app.pickphoto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.fitting3.GenerationArg
import app.parcel2.ParcelableLong
import app.parcel2.ParcelableNone
import com.elrino.beauty_full.common.fitting.ui.generation.VslGenerationActivity
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity

suspend fun handlePickPhotoResult(
    activity: VslPickPhotoActivity,
    pathImageOrigin: String?
) {
    // An action that matches neither branch leaves the activity open, with nothing started or
    // returned.
    when (val action = activity.launcher.g()) {

        is ParcelableLong -> {

            pathImageOrigin?.let { path: String ->

                val arg = GenerationArg(
                    generationId = action.value,
                    pathImgOrigin = path
                )

                val intent = Intent(activity, VslGenerationActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("GENERATION_ARG", arg)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

            activity.finish()
        }

        ParcelableNone -> {

            pathImageOrigin?.let { path: String ->

                val intent = Intent()
                intent.putExtra("path_image_origin", path)
                // This is set before finish, so the result is in place when the activity closes.
                activity.setResult(Activity.RESULT_OK, intent)
            }

            activity.finish()
        }
    }
}
