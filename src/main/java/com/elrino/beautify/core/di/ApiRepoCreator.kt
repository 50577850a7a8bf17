/*
 * Builds ApiRepoImpl for Koin, taking each constructor argument from the scope it is given when
 * the definition is resolved.
 */
package com.elrino.beautify.core.di

import com.elrino.beautify.core.data.repository.ApiRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiRepoCreator : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each scope.get() infers its type from the named parameter, and resolution throws if no
        // definition exists for that type.
        return ApiRepoImpl(
            sharedPrefRepo = scope.get(),
            remoteConfig = scope.get(),
            aiRepository = scope.get(),
            aiRepositoryV2 = scope.get()
        )
    }
}
