/*
 * Opens the share screen for one image, passing the path, which may be null, as the key_image_path
 * extra with the intent flags set to zero.
 */
package app.di2

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity
import feature.ImageBean

class ShareLauncher : ImageBean {
    override fun openShare(activity: Activity, imagePath: String?) {
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("key_image_path", imagePath)
        intent.flags = 0
        activity.startActivity(intent)
    }
}
