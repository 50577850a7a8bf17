package app.makeup.styles

import app.ads.consent.AdEventLogger
import app.utils.PreferenceStore
import convert.AiStyleRepositoryImpl

/**
 * The mapper argument is not kept as a property, so only sharedPref and convertExt are reachable.
 */
class MakeupStyleComponents(
    val sharedPref:PreferenceStore,
    val convertExt:AiStyleRepositoryImpl,
    mapper:AdEventLogger
)
