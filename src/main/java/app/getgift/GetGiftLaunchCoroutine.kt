package app.getgift

import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity

class GetGiftLaunchCoroutine(private val activity: GetGiftActivity) {

    suspend fun run() {
        // Suspends until the lifecycle is destroyed; the block restarts on every resume and is
        // cancelled on pause.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launchGetGift(activity)
        }
    }
}

/**
 * Shows the received gift in the gift screen's container; the RESUMED block runs again on each
 * resume, so an already shown gift is left as it is.
 */
internal fun launchGetGift(activity: GetGiftActivity) {
    val fragments = activity.supportFragmentManager
    if (fragments.findFragmentById(R.id.container) !is ReceiveGiftFragment) {
        fragments.commit { replace(R.id.container, ReceiveGiftFragment()) }
    }
}
