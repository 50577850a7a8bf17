package templates

import art.premium.ElnoNexStyle
import art.premium.StyleCategory
import art.premium.StyleItem
import prefs.AdFlagPrefs

/**
 * Repository for the "art premium" template feed.
 */
class TemplateRepository(
    val pref: AdFlagPrefs,
) : CrashBean {

    /** Copies the parsed payload into style categories and their items. */
    fun mapTemplates(template: ElnoNexStyle): ArrayList<StyleCategory> = template.products.mapTo(ArrayList<StyleCategory>()) { category ->
        StyleCategory(
            id = category.id,
            name = category.name,
            items = category.items.map { item ->
                StyleItem(
                    name = item.name,
                    thumbnail = item.thumbnail,
                    prompt = item.prompt,
                )
            },
        )
    }
}
