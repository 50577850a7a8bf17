/*
 * Reads the saved language code from a private SharedPreferences file named from the package name
 * through ParcelWriter.withSuffix; null when none is stored.
 */
package app.language

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import util.ParcelWriter

class LanguagePrefs(context: Application) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            ParcelWriter.withSuffix(context.packageName, "_pref"), Context.MODE_PRIVATE
        )

    val languageCode: String?
        get() = prefs.getString("PREF_LANGUAGE_CODE", null)
}
