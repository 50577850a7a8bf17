package app.update

import android.content.Context
import android.content.SharedPreferences
import com.elrino.perfectme.App

/** Prefs "in_app_update_prefs": the newest version offered and how often its optional prompt was shown. */
object InAppUpdatePrefs {
    @JvmField
    var updatePrefs: SharedPreferences? = null

    /**
     * Opened on first read and cached; a value set on updatePrefs beforehand is used instead.
     */
    val sharedPreferences: SharedPreferences
        get() = updatePrefs ?: App.instance.getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE).also { updatePrefs = it }
}
