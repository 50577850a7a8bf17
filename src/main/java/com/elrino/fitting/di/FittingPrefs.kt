package com.elrino.fitting.di

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

/** The fitting module's preferences: language, API key, tutorial flag and the daily free generations. */
class FittingPrefs(context: Context) {
    val sharedPreferences: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("vsl_fitting_prefs", Context.MODE_PRIVATE) }
    private val pref get() = sharedPreferences.value

    var languageCode: String
        get() = pref.getString("KEY_LANGUAGE_CODE", "en") ?: "en"
        set(value) = pref.edit().putString("KEY_LANGUAGE_CODE", value).apply()

    var apiKey: String
        get() = pref.getString("KEY_API_KEY", "") ?: ""
        set(value) = pref.edit().putString("KEY_API_KEY", value).apply()

    /** Free generations per day, from remote config (1 when never synced). */
    var numberFreeGen: Int
        get() = pref.getInt("number_free_gen_fitting", 1)
        set(value) = pref.edit().putInt("number_free_gen_fitting", value).apply()

    /**
     * Both the getter and the setter reset first, so the first access on a new day reads 0.
     */
    var countGenFree: Int
        get() { resetOnNewDay(); return pref.getInt("count_gen_fitting_free", 0) }
        set(value) { resetOnNewDay(); pref.edit().putInt("count_gen_fitting_free", value).apply() }

    /** The upload tutorial was seen: the collection goes straight to the photo picker from now on. */
    fun markUploadTutorialShown() = pref.edit().putBoolean("KEY_SHOW_TUTORIAL", true).apply()

    private fun resetOnNewDay() {
        val c = Calendar.getInstance()
        // The string is day/month/year in the device's calendar. MONTH is 0-based, hence the +1.
        val today = "${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}/${c[Calendar.YEAR]}"
        // Any change of date resets the count, including a clock set back.
        if (pref.getString("check_last_day_fitting", null) != today) {
            // The new date and the zero count are written in one edit.
            pref.edit().putString("check_last_day_fitting", today).putInt("count_gen_fitting_free", 0).apply()
        }
    }
}
