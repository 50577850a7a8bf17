/*
 * Creates RemoteConfigRepoImpl on top of the SharedPrefRepo resolved from the Koin scope.
 */
package com.elrino.beautify.core.di

import com.elrino.beautify.core.data.source.firebase.RemoteConfigRepoImpl
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoteConfigRepoCreator : (Scope, ParametersHolder) -> Any {

    /**
     * The return type narrows the interface's Any to RemoteConfigRepoImpl, so direct callers get
     * the concrete type without a cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigRepoImpl {
        val repo: SharedPrefRepo = scope.get()
        return RemoteConfigRepoImpl(repo)
    }
}
