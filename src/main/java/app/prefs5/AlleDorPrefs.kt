/*
 * Opens a private preferences file named from the package name and "_art_pref", through the
 * application context.
 */
package app.prefs5

import android.content.Context
import android.content.SharedPreferences
import app.util.ParcelWriter

class AlleDorPrefs constructor(context: Context) {
    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        ParcelWriter.concat(context.packageName, "_art_pref"),
        Context.MODE_PRIVATE
    )
}
