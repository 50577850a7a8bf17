/*
 * Declares the Koin modules for this template. One binds a caller-supplied config as
 * BaseModuleConfig, one registers the two screen ViewModels, and one supplies EventTrackerImplV2
 * wherever an EventTracker is injected.
 */
package com.elrino.beautify.template2.di

import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import com.elrino.beautify.template2.data.source.firebase.EventTrackerImplV2
import com.elrino.beautify.template2.ui.beautify.BeautyViewModelV2
import com.elrino.beautify.template2.ui.edit.BeautyEditViewmodelV2
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.domain.repository.EventTracker

fun v2ModuleConfig(moduleConfig: BeautyModuleConfigV2) = module {
    // The same config instance passed in is returned for every BaseModuleConfig request.
    single { moduleConfig } bind BaseModuleConfig::class
}

val v2ViewModelModule = module {
    viewModelOf(::BeautyEditViewmodelV2)
    viewModelOf(::BeautyViewModelV2)
}

val v2RepositoryModule = module {
    // factoryOf creates a new tracker on each EventTracker injection.
    factoryOf(::EventTrackerImplV2) bind EventTracker::class
}
