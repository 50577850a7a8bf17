/*
 * Declares the Koin modules for the V1 template. They cover the event tracker, the three screen
 * view models, and a module that exposes a config the caller supplies.
 */
package com.elrino.beautify.template1.di

import com.elrino.beautify.template1.config.module.BeautyModuleConfigV1
import com.elrino.beautify.template1.data.source.firebase.EventTrackerImplV1
import com.elrino.beautify.template1.ui.beauty.BeautyViewModelV1
import com.elrino.beautify.template1.ui.edit.BeautyEditViewmodelV1
import com.elrino.beautify.template1.ui.photo.BeautifySelectPhotoViewModel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.domain.repository.EventTracker

val v1RepositoryModule = module() {
    // factoryOf creates a new EventTrackerImplV1 for each injection, and the bind makes it
    // resolvable as EventTracker.
    factoryOf(::EventTrackerImplV1) bind EventTracker::class
}

val v1ViewModelModule = module {
    viewModelOf(::BeautyViewModelV1)
    viewModelOf(::BeautyEditViewmodelV1)
    viewModelOf(::BeautifySelectPhotoViewModel)
}

fun v1ModuleConfig(
    moduleConfig: BeautyModuleConfigV1
) = module {

    // The instance passed to v1ModuleConfig is shared as a singleton and can also be injected by
    // its BaseModuleConfig type.
    single {
        moduleConfig
    } bind BaseModuleConfig::class

}
