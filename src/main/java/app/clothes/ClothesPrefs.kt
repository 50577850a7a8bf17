/*
 * Opens an app-private SharedPreferences file whose name is the package name plus _clothes_pref,
 * and exposes it as preferences.
 */
package app.clothes

import android.content.Context
import android.content.SharedPreferences

import com.elrino.perfectme.App

class ClothesPrefs(context: App) {
    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "${context.applicationContext.packageName}_clothes_pref",
        Context.MODE_PRIVATE
    )
}
