package category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The feature a picked photo is opened in. It travels in the picker intent as KEY_OPEN_FEATURE;
 * ALL means no single tool (the all-feature hub).
 */
@Parcelize
enum class BeautyCategory : Parcelable {
    /**
     * Parcelize writes an enum by name, so renaming a constant breaks values already passed.
     */
    ALL, AI_ART, AI_ART_PREMIUM, EXPAND, FITTING, OUTFIT, AI_HAIR, ENHANCE, AI_ENHANCE,
    BEAUTY_TEMPLATE, REMOVE, RESTORE, BEAUTIFY, REMOVE_BG
}
