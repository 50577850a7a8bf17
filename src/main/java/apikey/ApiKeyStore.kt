/*
 * Reads a stored API key from a private SharedPreferences file named by ParcelWriter.joinName from
 * the package name and a suffix.
 */
package apikey

import android.content.Context
import android.content.SharedPreferences
import di.PhotoViewModelModule
import parcel.ParcelWriter

class ApiKeyStore(context: Context) : PhotoViewModelModule {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            ParcelWriter.joinName(context.applicationContext.packageName, "_beautify_pref"),
            Context.MODE_PRIVATE
        )

    /**
     * Returns an empty string when the key is absent.
     */
    fun getApiKey(): String = prefs.getString("service_api_key", "") ?: ""
}
