/*
 * Lookup function for GetGiftFragment. Id 0 resolves RewardAdUtils and any other id resolves
 * LanguagePrefs, both from the scope LocaleContextWrapper.scopeOf returns for the fragment.
 */
package app.getgift

import app.callback.RewardAdUtils
import app.language.LanguagePrefs
import locale.LocaleContextWrapper

class ServiceLookup(private val fragment: GetGiftFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> LocaleContextWrapper.scopeOf(fragment).get<RewardAdUtils>(null, RewardAdUtils::class, null)
            else -> LocaleContextWrapper.scopeOf(fragment).get<LanguagePrefs>(null, LanguagePrefs::class, null)
        }
    }
}
