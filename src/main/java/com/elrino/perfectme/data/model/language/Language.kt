package com.elrino.perfectme.data.model.language

import androidx.appcompat.app.AppCompatDelegate
import com.elrino.perfectme.R
import java.util.Locale

/** The languages the settings screen offers; the code is what SharedPref and the app locales store. */
enum class Language(val languageCode: String, val languageNameStrId: Int, val languageIconDrawId: Int) {
    ENGLISH("en", R.string.setting_language_english, android.R.drawable.ic_menu_mapmode),
    SPANISH("es", R.string.setting_language_spanish, android.R.drawable.ic_menu_mapmode),
    FRENCH("fr", R.string.setting_language_french, android.R.drawable.ic_menu_mapmode),
    GERMAN("de", R.string.setting_language_german, android.R.drawable.ic_menu_mapmode),
    PORTUGUESE("pt", R.string.setting_language_portuguese, android.R.drawable.ic_menu_mapmode),
    HINDI("hi", R.string.setting_language_hindi, android.R.drawable.ic_menu_mapmode),
    /**
     * Each code must equal Locale.language exactly as the platform reports it, because
     * currentLanguage compares the two strings directly.
     */
    INDONESIAN("in", R.string.setting_language_indonesian, android.R.drawable.ic_menu_mapmode);

    companion object {
        /**
         * Entries in declaration order.
         */
        val listSupportedLanguage: List<Language> = entries

        /** The app's per-app locale if one is set, else the device locale; English when neither is offered. */
        val currentLanguage: Language
            get() {
                // An empty per-app locale list gives null at index 0, so the device locale is
                // used. Only the language part is compared, so a regional locale such as Spanish
                // for Mexico still matches SPANISH.
                val code = (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).language
                return entries.firstOrNull { it.languageCode == code } ?: ENGLISH
            }
    }
}
