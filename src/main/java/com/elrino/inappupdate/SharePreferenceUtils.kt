/*
 * Reads and writes two update counters in the shared preferences of InAppUpdatePrefs. Both default
 * to 0, and each setter writes asynchronously with apply.
 */
package com.elrino.inappupdate

import app.update.InAppUpdatePrefs

/** The update counters, in prefs "in_app_update_prefs". */
object SharePreferenceUtils {
    var newUpdateVersion: Int
        get() = InAppUpdatePrefs.sharedPreferences.getInt("new_update_version", 0)
        set(value) = InAppUpdatePrefs.sharedPreferences.edit().putInt("new_update_version", value).apply()

    var timesShowedUpdateDialog: Int
        get() = InAppUpdatePrefs.sharedPreferences.getInt("times_showed_update_dialog", 0)
        set(value) = InAppUpdatePrefs.sharedPreferences.edit().putInt("times_showed_update_dialog", value).apply()
}
