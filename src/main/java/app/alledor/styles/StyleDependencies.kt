/*
 * Groups the prefs, Gson holder and mapper that loadStyles runs on.
 */
package app.alledor.styles

import app.ads7.StyleMapper
import app.clothes.ClothesPrefs
import app.json.GsonHolder

class StyleDependencies(
    val pref: ClothesPrefs,
    val convertExt: GsonHolder,
    val mapper: StyleMapper
)
