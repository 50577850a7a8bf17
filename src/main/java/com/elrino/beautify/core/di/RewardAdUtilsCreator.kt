/*
 * Produces RewardAdUtils backed by the SharedPref instance that the Koin scope resolves.
 */
package com.elrino.beautify.core.di

import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.utils.RewardAdUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RewardAdUtilsCreator : (Scope, ParametersHolder) -> RewardAdUtils {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RewardAdUtils {
        // This requests the concrete SharedPref type, not SharedPrefRepo, so a definition for
        // SharedPref itself must exist.
        val pref: SharedPref = scope.get()
        return RewardAdUtils(pref)
    }
}
