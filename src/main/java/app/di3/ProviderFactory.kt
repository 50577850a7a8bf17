/*
 * Maps an integer kind, fixed at construction, to one object per invoke call, and is passed to
 * LazyFactory.create as a provider. Each branch builds or looks up its value on its own and keeps
 * no state between calls. Several branches read a global or a container and throw
 * IllegalStateException when it is unset, so those kinds work only after that setup. Kinds outside
 * 0 to 28 fall through to the CoreServiceFacade lookup.
 */
package app.di3

import ads.AdManager
import alledor.network.CacheSuccess
import android.net.NetworkRequest
import app.ads.guard.ServiceGuard
import app.ads5.AdGate
import app.ads7.AdHelper
import app.ads7.AdsDefaults
import app.beauty.clothes.StylesClothesAdapter
import app.beauty.clothes.ToolsClothesAdapter
import app.di.factories.CoreServiceFacade
import app.di.modules.ModuleDefinitions
import app.files2.FileProvider
import app.fitting.edit.DependencyProvider
import app.fitting.tutorial.FittingPrefViewModel
import app.fitting2.CollectionAdapter
import app.home2.ConfigLambda
import collection.CollectionViewModel
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.clothes.ui.pickphoto.VslPickPhotoActivity
import com.elrino.beauty_full.common.fitting.ui.collection.VslCollectionActivity
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.elrino.perfectme.ui.screen.language.LanguageSettingActivity
import concurrency.CoroutineBuilders
import concurrency.DispatcherRegistry
import container.ContainerHolder
import dispatch.IoDispatcher
import http.CallFactory
import http.ClientBuilder
import interceptors.RequestInterceptor
import iteration.IteratorSequences
import iteration.SequenceCollector
import language.BackPressHandler
import logging.LogLevel
import logging.LoggingInterceptor
import prefs.AdFlagPrefs
import styles.FittingStyleAdapter
import util.LazyFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.concurrent.TimeUnit

class ProviderFactory(val kind: Int) : Function0<Any?> {
    override fun invoke() = when (kind) {
        // Builds the scope on a job from newJob combined with IoDispatcher.instance, and kind 6
        // does the same.
        0 -> {
            val job = CoroutineBuilders.newJob()
            DispatcherRegistry.defaultDispatcher
            CoroutineBuilders.scopeOf(job + IoDispatcher.instance)
        }
        1 -> {
            VslFOOnboardingActivity.INITIAL_PAGE_INDEX
            ServiceGuard.instance.getConfig().onboardingConfig
        }
        2 -> {
            // Any failure while building the one-element iterator is rethrown as
            // ServiceConfigurationError, the error type that ServiceLoader iteration raises, so
            // kinds 2 and 3 fail the same way.
            val iterator = try {
                Arrays.asList(CacheSuccess()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            // The iterator is wrapped as a sequence and collected, then passed to
            // AdManager.fromServices. With the single CacheSuccess, that input has one element.
            AdManager.fromServices(SequenceCollector.collect(IteratorSequences.fromIterator(iterator)))
        }
        // Finds FileProvider implementations with ServiceLoader, using FileProvider's own class
        // loader. If none are registered, the collected input is empty.
        3 -> AdManager.fromServices(
            SequenceCollector.collect(
                IteratorSequences.fromIterator(
                    ServiceLoader.load(FileProvider::class.java, FileProvider::class.java.classLoader).iterator()
                )
            )
        )
        4 -> com.google.gson.m_2()
        5 -> AdsDefaults()
        6 -> {
            val job = CoroutineBuilders.newJob()
            DispatcherRegistry.defaultDispatcher
            CoroutineBuilders.scopeOf(job + IoDispatcher.instance)
        }
        7 -> AdHelper()
        // The config is never a VslTemplate2Config, so this cast always fails
        8 -> AdGate.instance.getConfig() as VslTemplate2Config
        9 -> {
            HomeActivity.DEFAULT_CODE
            // A request that lists several transport types is met by a network that offers any one
            // of them.
            NetworkRequest.Builder().addTransportType(1).addTransportType(0).addTransportType(3).build()
        }
        10 -> {
            LanguageSettingActivity.INITIAL_INDEX
            // The listener is set inside apply, so the handler is never returned without one.
            BackPressHandler(BackPressHandler.DEFAULT).apply { listener = ConfigLambda(2) }
        }
        11 -> AdGate.instance.getConfig().commonConfig
        // Returns the value read from com.bumptech.glide.d.c, and throws if it is null. Kinds 15,
        // 18, 19 and 23 make the same check.
        12 -> com.bumptech.glide.d.c
            ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        13 -> {
            // Requires ContainerHolder.application. The resolved value is cast with as
            // CoreServiceFacade?, so a null result is returned as null, while a non-null value of
            // another type throws ClassCastException.
            val application = ContainerHolder.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            application.container.scope.resolve(null, CoreServiceFacade::class, null) as CoreServiceFacade?
        }
        14 -> {
            val application = ContainerHolder.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            // Same container lookup as kind 13, but for AdFlagPrefs.
            application.container.scope.resolve(null, AdFlagPrefs::class, null) as AdFlagPrefs?
        }
        15 -> {
            VslEditClothesActivity.NO_OPTION
            com.bumptech.glide.d.c
                ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        }
        16 -> {
            VslEditClothesActivity.NO_OPTION
            ToolsClothesAdapter()
        }
        17 -> {
            VslEditClothesActivity.NO_OPTION
            StylesClothesAdapter()
        }
        18 -> com.bumptech.glide.d.c
            ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        19 -> com.bumptech.glide.d.c
            ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        20 -> {
            VslCollectionActivity.DEFAULT_VALUE
            val defaultDefinition = ModuleDefinitions.firstDefinition
            val viewModelClass: Class<*> = CollectionViewModel::class.java
            // viewModelClass is fixed to CollectionViewModel, so this when yields
            // ModuleDefinitions.firstDefinition. The throwing else applies only to classes outside
            // the four listed.
            when (viewModelClass) {
                CollectionViewModel::class.java -> ModuleDefinitions.firstDefinition
                FittingPrefViewModel::class.java -> ModuleDefinitions.secondDefinition
                app.fitting3.FittingViewModel::class.java -> ModuleDefinitions.thirdDefinition
                app.fitting.edit.FittingViewModel::class.java -> ModuleDefinitions.fourthDefinition
                else -> throw IllegalArgumentException("Unknown ViewModel class: " + viewModelClass.name)
            }
        }
        21 -> {
            VslCollectionActivity.DEFAULT_VALUE
            CollectionAdapter()
        }
        // Builds a call factory on a client with 30-second connect, read and write timeouts and
        // retry on connection failure turned on. RequestInterceptor(2) is added before the logging
        // interceptor, whose level is set to NONE before it is added.
        22 -> CallFactory(ClientBuilder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            retryOnConnectionFailure = true
            addInterceptor(RequestInterceptor(2))
            addInterceptor(LoggingInterceptor().apply { level = LogLevel.NONE })
        })
        23 -> {
            VslPickPhotoActivity.NO_RESULT
            com.bumptech.glide.d.c
                ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        }
        24 -> {
            VslTemplate2OnboardingActivity.REQUEST_CODE_NONE
            AdGate.instance.getConfig().onboardingConfig
        }
        25 -> {
            VslEditFittingsActivity.DEFAULT_VALUE
            Unit
        }
        26 -> {
            VslEditFittingsActivity.DEFAULT_VALUE
            val defaultDefinition = ModuleDefinitions.firstDefinition
            val viewModelClass: Class<*> = app.fitting.edit.FittingViewModel::class.java
            // Here viewModelClass is the edit FittingViewModel, so the when yields
            // ModuleDefinitions.fourthDefinition.
            when (viewModelClass) {
                CollectionViewModel::class.java -> ModuleDefinitions.firstDefinition
                FittingPrefViewModel::class.java -> ModuleDefinitions.secondDefinition
                app.fitting3.FittingViewModel::class.java -> ModuleDefinitions.thirdDefinition
                app.fitting.edit.FittingViewModel::class.java -> ModuleDefinitions.fourthDefinition
                else -> throw IllegalArgumentException("Unknown ViewModel class: " + viewModelClass.name)
            }
        }
        27 -> {
            VslEditFittingsActivity.DEFAULT_VALUE
            CollectionAdapter()
        }
        28 -> {
            VslEditFittingsActivity.DEFAULT_VALUE
            // Starts with an empty mutable items list and clickable set to true. selectedPosition
            // -1 is not a valid index into that list.
            FittingStyleAdapter().apply {
                items = ArrayList()
                LazyFactory.create(DependencyProvider(6))
                selectedPosition = -1
                clickable = true
            }
        }
        else -> {
            // Any kind above 28 resolves CoreServiceFacade exactly as kind 13 does.
            val application = ContainerHolder.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            application.container.scope.resolve(null, CoreServiceFacade::class, null) as CoreServiceFacade?
        }
    }
}
