/*
 * Reads a service API key from private shared preferences, returning an empty string when none is
 * stored.
 */
package app.apikey2

import android.content.Context
import android.content.SharedPreferences

class ServiceApiKeyStore(context: Context) {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("app_local_prefs", Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences {
        return sharedPreferences
    }

    fun getApiKey(): String {
        val old = getPrefs().getString("service_api_key", "")
        return old ?: ""
    }
}
