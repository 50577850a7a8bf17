/*
 * Registers the shared helpers as Koin singletons, each built lazily on first request, with every
 * constructor argument resolved by get().
 */
package com.elrino.beauty_full.di

import com.elrino.beauty_full.utils.RewardAdUtils
import app.media2.MediaStoreHelper
import com.elrino.beauty_full.utils.pref.SharePref
import com.elrino.beauty_full.utils.repository.IRemoteConfigRepo
import com.elrino.beauty_full.utils.repository.impl.RemoteConfigRepoImpl
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import org.koin.dsl.module

val commonModule = module {
    // Every get() must find a matching definition in a loaded module, or resolution fails when the
    // singleton is first requested.
    single { SharePref(get()) }.onOptions {

    }
    // Also bound to IRemoteConfigRepo, so it resolves by the interface or by the concrete class,
    // which AllFeatureApiImpl uses.
    single { RemoteConfigRepoImpl(
        get(),
        get()
    )}.onOptions {

    } bind IRemoteConfigRepo::class
    single { MediaStoreHelper(
        get(),
        get()
    ) }.onOptions {

    }
    single {
        RewardAdUtils(
            get(),
            get(),
        )
    }.onOptions {

    }

}
