package edgetoedge

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets a screen draw behind the status and navigation bars. */
object EdgeToEdgeHelper {
    /**
     * Call this before the content is set, as BaseComposeActivity does.
     */
    fun enable(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
