/*
 * Builds one module when the object is first accessed, with a BeautyViewModel initializer
 * registered before build.
 */
package app.di4

import app.beauty4.BeautyViewModel
import app.callback.ModuleSetupDispatcher
import builders.AiStyleRepositoryImpl

object ServiceModule {
    val module = AiStyleRepositoryImpl(7).let { builder ->
        builder.addInitializer(
            BeautyViewModel::class,
            ModuleSetupDispatcher(28)
        )
        builder.build()
    }
}
