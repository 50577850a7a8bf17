package com.elrino.beautify.core.di

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/** Shared helpers: Gson and the app-wide IO scope used for background fetches. */
object CommonModuleDefinition {
    val definition: Module.() -> Unit = {
        single { Gson() }
        single<CoroutineScope>(named(BeautyModuleQualifier.QUALIFIER_IO_COROUTINE_APP)) {
            // SupervisorJob keeps one failed fetch from cancelling the others in this scope.
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
    }
}
