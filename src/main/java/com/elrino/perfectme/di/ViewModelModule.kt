/*
 * Registers with Koin the preferences, feature services and repositories shared app-wide as
 * singletons, and each screen's view model as a viewModel definition. Every get() is resolved by
 * the constructor's parameter type when the instance is first created, so definition order does
 * not matter. Each requested type must be registered here or in another loaded module.
 */
package com.elrino.perfectme.di

import app.di2.FeatureAvailability
import app.di2.FeatureLauncher
import feature.FeatureNavigator
import app.language.LanguagePrefs
import app.removebg2.RemoveBgViewModel
import com.elrino.aigenerate.ServiceFactory
import app.selectphoto.SelectPhotoViewModel
import app.vsl.ui.ImageReloader
import com.elrino.perfectme.data.repository.DataRepo
import com.elrino.perfectme.ui.screen.home.HomeViewModel
import com.elrino.perfectme.ui.screen.language.LanguageViewModel
import com.elrino.perfectme.ui.screen.setting.SettingViewModel
import feature.FeatureFlags
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.lazyModule
import prefs.AdFlagPrefs

/** The app's screens' view models and what they read (part of appModule). */
val viewModelModule: Lazy<Module> = lazyModule {
    single { LanguagePrefs(androidApplication()) }
    single { AdFlagPrefs(androidApplication()) }
    // FeatureAvailability receives the definition's Koin scope itself instead of resolved values.
    single<FeatureFlags> { FeatureAvailability(this) }
    single<FeatureNavigator> { FeatureLauncher() }
    single { DataRepo(get()) }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { SettingViewModel(get()) }
    viewModel { LanguageViewModel(get()) }
    viewModel { RemoveBgViewModel(ServiceFactory.getService(), get(), get()) }
    viewModel { SelectPhotoViewModel(get()) }
    single<templates.ElnoNexStyleRepository> { templates.TemplateRepository(get()) }
    viewModel { app.elnonex.ElnoNexViewModel(ServiceFactory.getService(), get(), get(), get()) }
    single { ImageReloader() }
}
