package theme

import com.elrino.beauty_full.R

/** Colours and icons of the art-premium editor (the theme the host picks; these are its defaults). */
open class ArtPremiumStyle {
    /**
     * Each getter returns a resource id (R.color or R.drawable), not a resolved value. A subclass
     * re-themes by overriding only the ones it changes.
     */
    open fun getX() = R.color.vsl_art_premium_top_bar
    open fun getGravity() = R.drawable.vsl_art_premium_ic_home
    open fun getHeight() = R.drawable.vsl_art_premium_ic_submit
    open fun getFrameRate() = R.color.vsl_art_premium_tools
    open fun getTitleColor() = R.color.vsl_art_premium_title
    open fun getUnit() = R.color.vsl_art_premium_selected
    open fun getNumber() = R.drawable.vsl_art_premium_bg_tab
    open fun getWidthPx() = R.color.vsl_art_premium_none
    /**
     * By default this is the same colour as getUnit.
     */
    open fun getStartX() = R.color.vsl_art_premium_selected
    open fun getHeightPx() = R.color.vsl_art_premium_background
}
