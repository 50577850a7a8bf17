/*
 * Shows a splash ad by adding a new RelativeLayout to the activity's content view and handing it
 * to fileService's MBSplashHandler.
 */
package splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.mbridge.msdk.out.MBSplashHandler

import adconfig.AdParams
import adconfig.ExpandService

import adbase.SplashAdBase

class SplashAdShower
    (
    mParams: AdParams,
    service: ExpandService
): SplashAdBase(mParams, service) {
    override fun show(context: Context) {
        // A non-Activity context makes this cast throw. A null fileService shows nothing, and a
        // null handler still adds the empty container.
        val activity = context as Activity
        fileService?.let {
            // The splash ad is shown in a layout added on top of the activity content
            val adContainer = RelativeLayout(activity)

            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .addView(adContainer)

            (it.splashHandler as MBSplashHandler?)?.show(adContainer)
        }
    }
}
