/*
 * Builds a lazily loaded Koin module of three singletons; the repository and the permission
 * utility share one SharedPref.
 */
package com.elrino.common.di

import com.elrino.common.data.remoteconfig.IRemoteConfigRepo
import com.elrino.common.data.remoteconfig.RemoteConfigRepoImpl
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.common.permission.PermissionUtil
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.lazyModule

val repositoryModule: Lazy<Module> = lazyModule {
    single<IRemoteConfigRepo> {
        RemoteConfigRepoImpl(get<SharedPref>())
    }
    // Declaration order does not matter here: Koin resolves get() only when an instance is first
    // created.
    single<SharedPref> {
        SharedPref(androidApplication())
    }
    single<PermissionUtil> {
        PermissionUtil(get<SharedPref>())
    }
}
