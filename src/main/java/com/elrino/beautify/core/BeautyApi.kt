/*
 * Boots the core layer once at app start by initializing Firebase, registering the Koin modules
 * built from the app config, and starting tracking. It then resolves dependencies from the global
 * Koin context. Remote config setup and fetch run on the app's IO coroutine scope, so initialize
 * returns before they finish. Last, it hands the AI service its app name, package name, stored API
 * key and integrity settings.
 */
package com.elrino.beautify.core

import android.app.Application
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.beautify.core.analytics.TrackingManager
import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.di.commonModule
import com.elrino.beautify.core.di.coreModule
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

object BeautyApi {

    internal fun initialize(
        context: Application,
        appConfig: BaseAppConfig
    ) {
        FirebaseApp.initializeApp(context)
        // Modules must be loaded before the GlobalContext lookups below, or RemoteConfigRepo, the
        // scope and SharedPrefRepo could not be resolved.
        loadKoinModules(listOf(coreModule(appConfig), commonModule))
        TrackingManager.init()
        val remoteConfigRepo = GlobalContext.get().get<RemoteConfigRepo>()
        GlobalContext.get().get<CoroutineScope>(named("io_coroutine_app")).launch {
            remoteConfigRepo.initRemoteConfig()
            remoteConfigRepo.fetchRemote()
        }

        // Setup ais
        val ais = appConfig.serviceConfig
        AiServiceConfig.setUpData(
            ais.appName,
            context.applicationInfo.packageName,
            GlobalContext.get().get<SharedPrefRepo>().apikey,
            context
        )
        AiServiceConfig.setupIntegrity(
            0L,
            "your-cloud-project-id",
            context,
            if (ais.isDebug) {
                "url_integrity_dev"
            } else {
                "url_integrity_prod"
            }
        )
    }
}
