package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's Firebase Analytics, set when Remote Config is first synced; null before. */
object FirebaseHolder {
    @JvmField
    var analytics: FirebaseAnalytics? = null
}
