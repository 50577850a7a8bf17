package app.makeup.styles

import android.content.Context
import com.google.gson.Gson
import prefs.AdFlagPrefs

/** What the makeup style loader reads: the module's prefs (remote config copy), the app's resources and Gson. */
class MakeupStyleComponents(
    val sharedPref: AdFlagPrefs,
    val context: Context,
    val gson: Gson = Gson(),
)
