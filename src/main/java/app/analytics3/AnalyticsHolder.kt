/*
 * Creates a single FirebaseAnalytics instance on first use with double-checked locking: the
 * volatile field lets later calls skip the lock, and the second null check stops racing threads
 * from both creating it.
 */
package app.analytics3

import com.bumptech.glide.c_2
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {

    @Volatile
    private var analytics: FirebaseAnalytics? = null

    val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {

        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {

                    val app = c_2
                        .m()
                        .apply { init() }
                        .app

                    analytics = FirebaseAnalytics.getInstance(app)
                }
            }
        }

        return analytics!!
    }
}
