package app.analytics9

import Gm.Timber
import app.analytics4.Event

class ConsoleAnalyticsTracker : Listener {
    override fun onEvent(event: Event) {
        // The tag is set first so the following log call carries it.
        Timber.tag(TAG)
        event.toString()
        // Debug log call on the tagged logger.
        i6.b.p()
    }

    companion object {
        private const val TAG = "ConsoleAnalyticsPlugin"
    }
}
