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
) : ElnoNexStyleRepository {

    /** Copies the parsed payload into style categories and their items. */
    fun mapTemplates(template: ElnoNexStyle): ArrayList<StyleCategory> = template.data.mapTo(ArrayList<StyleCategory>()) { category ->
        StyleCategory(
            categoryId = category.id,
            categoryName = category.name,
            items = category.data.mapTo(ArrayList()) { item ->
                StyleItem(
                    name = item.name,
                    thumbnailUrl = item.thumbnail,
                    prompt = item.prompt,
                )
            },
        )
    }

    /** The remote-config styles (elnonex_template_style), else the bundled ones. */
    override fun getElnoNexStyle() = StyleTemplateFlow(this).asFlow()
}
