package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics sink of the home lists; events are dropped until App sets [analytics]. */
object FirebaseHolder {
    var analytics: FirebaseAnalytics? = null

    fun logEvent(name: String, type: String) {
        // Every event carries its kind under the "type" parameter. While analytics is null, the
        // event is dropped without error.
        analytics?.logEvent(name, Bundle().apply { putString("type", type) })
    }

    /** A home entry opened a feature's editor. */
    fun logEditorFeature(feature: String) = logEvent("editor_feature", feature)
}
