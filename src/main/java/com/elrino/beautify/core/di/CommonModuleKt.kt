/*
 * Wraps CommonModuleDefinition.definition in a Koin module whose definitions are created on first
 * use rather than when Koin starts.
 */
@file:JvmName("CommonModuleKt")

package com.elrino.beautify.core.di

import org.koin.core.module.Module
import org.koin.dsl.module

val commonModule: Module = module(
    moduleDeclaration = CommonModuleDefinition.definition,
    createdAtStart = false
)
