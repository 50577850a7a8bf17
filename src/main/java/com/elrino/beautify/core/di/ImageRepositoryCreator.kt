/*
 * Creates ImageRepositoryImpl from the BaseAppConfig that the Koin scope resolves.
 */
package com.elrino.beautify.core.di

import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.data.repository.ImageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageRepositoryCreator : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // BaseAppConfig must be declared in a loaded module; otherwise Koin throws when this
        // definition is resolved.
        val baseAppConfig: BaseAppConfig = scope.get()
        return ImageRepositoryImpl(appConfig = baseAppConfig)
    }
}
