/*
 * Wraps a private SharedPreferences file named from the app package plus an _expand_pref suffix,
 * reading a service API key and storing a count of failed generations.
 */
package app.prefs3

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ExpandPreferences(context: Context) {

    val sharePref: SharedPreferences

    init {
        sharePref = context.applicationContext.getSharedPreferences(
            "${context.packageName}_expand_pref",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Yields an empty string when the key is unset.
     */
    fun getServiceApiKey(): String = sharePref.getString("service_api_key", "").orEmpty()

    fun saveCountGenFailed(count: Int) {
        // The core-ktx edit block applies asynchronously by default.
        sharePref.edit {
            putInt("count_gen_failed", count)
        }
    }
}
