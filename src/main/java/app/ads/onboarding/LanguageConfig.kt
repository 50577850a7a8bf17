/*
 * Holds the ad and language-list settings for a language screen and gives them value semantics:
 * equals, hashCode and toString cover the three constructor values plus three private fields.
 */
package app.ads.onboarding

import com.elrino.perfectme.R

class LanguageConfig(
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig,
    val listLanguage: List<*>
) {
    /**
     * These three private fields hold the same value in every instance. In equals and hashCode
     * they therefore never tell two configs apart; only nativeAd1, nativeAd2 and listLanguage can.
     */
    private val layoutId = R.layout.activity_language3
    private val itemLayoutId = 2131558695
    private val languageSelected: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageConfig) return false
        if (layoutId != other.layoutId) return false
        if (itemLayoutId != other.itemLayoutId) return false
        if (nativeAd1 != other.nativeAd1) return false
        if (nativeAd2 != other.nativeAd2) return false
        if (listLanguage != other.listLanguage) return false
        if (languageSelected != other.languageSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = layoutId.hashCode()
        result = 31 * result + itemLayoutId.hashCode()
        result = 31 * result + nativeAd1.hashCode()
        result = 31 * result + nativeAd2.hashCode()
        result = 31 * result + listLanguage.hashCode()
        // languageSelected is always null here, so this step multiplies by 31 and adds 0.
        result = 31 * result + (languageSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LanguageConfig(layoutId=$layoutId, itemLayoutId=$itemLayoutId, nativeAd1=$nativeAd1, nativeAd2=$nativeAd2, listLanguage=$listLanguage, languageSelected=$languageSelected)"
    }
}
