package style

import android.os.Parcelable
import category.BeautyCategory
import kotlinx.parcelize.Parcelize

/**
 * What a home entry (tool, banner, hair-style row, "enhance now") opens, with the feature it routes
 * to and the name it is logged under.
 */
@Parcelize
enum class StyleModel(val category: BeautyCategory, val styleName: String) : Parcelable {
    /**
     * Parcelable, so an entry can travel in an intent extra.
     */
    FITTING(BeautyCategory.FITTING, "fitting"),
    /**
     * styleName is the name this entry logs under, while the picker logs category.name lowercased.
     */
    HAIR_STYLE(BeautyCategory.AI_HAIR, "hair"),
    MAKEUP(BeautyCategory.BEAUTY_TEMPLATE, "beauty_template"),
    PORTRAIT(BeautyCategory.AI_ART_PREMIUM, "art_premium"),
    OUTFIT(BeautyCategory.OUTFIT, "outfit"),
    AI_BEAUTY(BeautyCategory.BEAUTIFY, "beautify"),
    REMOVE_BG(BeautyCategory.REMOVE_BG, "remove_background"),
    REMOVE_OBJECT(BeautyCategory.REMOVE, "remove_object"),
    RESTORE(BeautyCategory.RESTORE, "restore"),
    EXPAND(BeautyCategory.EXPAND, "expand"),
    /**
     * BEAUTY below has the same category and name, so logs cannot tell the two apart; only the
     * constant differs.
     */
    ENHANCE(BeautyCategory.ENHANCE, "enhance"),
    /** The floating "enhance now" button. */
    BEAUTY(BeautyCategory.ENHANCE, "enhance"),
}
