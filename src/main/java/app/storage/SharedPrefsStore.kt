package app.storage

import app.prefs.AlleDorPrefs
import com.facebook.appevents.j_2

/**
 * Keeps the given AlleDorPrefs; each construction also calls j_2.k() once.
 */
class SharedPrefsStore(
    val sharedPref: AlleDorPrefs
): PrefsStore {

    init {
        j_2.k()
    }
}
