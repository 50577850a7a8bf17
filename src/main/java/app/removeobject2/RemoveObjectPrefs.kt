/*
 * Opens a private shared preferences file named after the package, going through the application
 * context so that no activity is held.
 */
package app.removeobject2

import android.content.Context
import android.content.SharedPreferences

class RemoveObjectPrefs(context: Context) {
    val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("${context.packageName}_remove_object_pref", 0)
}
