package colors

import com.elrino.billing.model.VslPayWallSystem

/** A paywall colour value: the element's own value when set, else the fallback (a token or a hex colour). */
fun pickColor(own: String?, fallback: String): String = if (own.isNullOrBlank()) fallback else own

/**
 * Same rule as pickColor; a blank own value counts as unset.
 */
fun pickObjectColor(own: String?, fallback: String): String = pickColor(own, fallback)

fun resolveColor(own: String?, fallback: String): String = pickColor(own, fallback)

/** Turns a design-system token ("text_primary_light", "background_color1", "primary", ...) into its hex colour; a hex value is kept. */
fun resolveTextColor(token: String, designSystem: VslPayWallSystem): String {
    // Anything starting with # passes through unchecked.
    if (token.startsWith("#")) return token
    val text = designSystem.textColor
    val obj = designSystem.objectColor
    // An unknown token or a missing design-system section gives "#000000".
    return when (token) {
        "text_primary_light" -> text?.textPrimaryLight
        "text_secondary_light" -> text?.textSecondaryLight
        "text_primary_dark" -> text?.textPrimaryDark
        "text_secondary_dark" -> text?.textSecondaryDark
        "text_disable_light" -> text?.textDisableLight
        "text_disable_dark" -> text?.textDisableDark
        "background_color1" -> designSystem.backgroundColor?.bgColor1
        "background_overlay1" -> designSystem.backgroundOverlay?.backgroundOl1
        "primary" -> obj?.primary
        "secondary" -> obj?.secondary
        else -> null
    } ?: "#000000"
}

/** Object colours may also name a gradient, returned as its Gradiant / NewGradiant model; other values resolve to a hex String. */
fun resolveObjectColor(token: String, designSystem: VslPayWallSystem): Any = when (token) {
    "gradiant" -> designSystem.objectColor?.gradiant ?: "#000000"
    "new_gradiant" -> designSystem.objectColor?.newGradiant ?: "#000000"
    else -> resolveTextColor(token, designSystem)
}
