/*
 * Builds a Koin module from CoreModuleDefinition with the given app config; none of its
 * definitions are created eagerly at startup.
 */
@file:JvmName("CoreModuleKt")

package com.elrino.beautify.core.di

import com.elrino.beautify.core.config.app.BaseAppConfig
import org.koin.core.module.Module
import org.koin.dsl.module

fun coreModule(
    appConfig: BaseAppConfig
): Module = module(
    moduleDeclaration = CoreModuleDefinition(appConfig),
    createdAtStart = false
)
