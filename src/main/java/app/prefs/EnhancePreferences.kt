/*
 * Opens a private SharedPreferences file, named from the package name plus "_enhance_pref",
 * through the application context.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class EnhancePreferences(
    context: Context
) {
    val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(
            context.packageName + "_enhance_pref",
            Context.MODE_PRIVATE
        )
}
