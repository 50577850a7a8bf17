/*
 * Wraps Koin's global container, so callers can fetch dependencies and either start Koin or add
 * modules to an instance that is already running.
 */
package com.elrino.beauty_full.utils

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

object KoinUtils {

    /**
     * The type is resolved at the call site through reified T. Like getKoin, this throws if Koin
     * has not been started.
     */
    inline fun <reified T : Any> get(
        qualifier: Qualifier? = null,
        noinline parameters: ParametersDefinition? = null
    ): T {
        return getKoin().get(qualifier, parameters)
    }

    fun getKoin() = GlobalContext.get()

    /**
     * Detects a started container by whether GlobalContext.get throws, and logs the error every
     * time Koin is not yet running.
     */
    fun isKoinStarted(): Boolean = try {
        getKoin()
        true
    } catch (e: Exception) {
        BeautyFullLogger.e("isKoinStarted", e)
        false
    }

    fun startKoinIfNeeded(application: Context, modules: List<Module>) {
        if (!isKoinStarted()) {
            startKoin {
                androidLogger(Level.ERROR)
                androidContext(application)
                modules(modules)
            }
        } else {
            // Loading into the running container avoids calling startKoin a second time, which
            // Koin rejects.
            loadKoinModules(modules)
        }
    }
}
