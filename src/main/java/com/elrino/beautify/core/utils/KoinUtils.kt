/*
 * Wraps the global Koin container: isKoinStarted probes it, startKoinIfNeeded either starts it
 * with the application context or adds modules to the running one, and get resolves instances from
 * its root scope. The opt-in covers reaching into scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elrino.beautify.core.utils

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

object KoinUtils {
    inline fun <reified T : Any> get(
        qualifier: Qualifier? = null,
        noinline parameters: ParametersDefinition? = null
    ): T {
        return GlobalContext.get().scopeRegistry.rootScope.get(qualifier, parameters)
    }

    fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun isKoinStarted(): Boolean {
        return try {
            // GlobalContext.get throws when Koin has not been started, so reaching the next line
            // means it is running.
            GlobalContext.get()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun startKoinIfNeeded(
        application: Application,
        modules: List<Module>
    ) {
        if (!isKoinStarted()) {
            startKoin {
                androidContext(application)
                modules(modules)
            }
        } else {
            loadKoinModules(modules)
        }
    }
}
