package app.getgift

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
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
