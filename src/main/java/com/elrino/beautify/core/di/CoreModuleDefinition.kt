/*
 * Registers the beautify core singletons into a Koin module when invoked; each is built on first
 * request, most through a Creator given the Koin scope and parameters.
 */
package com.elrino.beautify.core.di

import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.data.repository.FaceBeautifyImpl
import com.elrino.beautify.core.data.repository.FaceBeautyRepositoryV2
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.repository.ApiRepo
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.ImageRepository
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.elrino.beautify.core.utils.RewardAdUtils
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Repositories of the beautify core: preferences, remote config, reward ads, image saving, the
 * style repository and the AI face-beauty call (taken from the AI service's provider).
 */
class CoreModuleDefinition(private val appConfig: BaseAppConfig) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single { appConfig }
            // Also bound to SharedPrefRepo, so both types resolve to this one instance.
            single { p -> SharedPrefCreator().invoke(this, p) } bind SharedPrefRepo::class
            single<RemoteConfigRepo> { p -> RemoteConfigRepoCreator().invoke(this, p) }
            single { p -> RewardAdUtilsCreator().invoke(this, p) }
            // The cast is checked only when the singleton is first resolved; a Creator returning
            // another type fails there with ClassCastException.
            single<ImageRepository> { p -> ImageRepositoryCreator().invoke(this, p) as ImageRepository }
            single<BeautifyPlusRepo> { p -> BeautifyPlusRepoCreator().invoke(this, p) as BeautifyPlusRepo }
            // Built by FaceBeautyServiceLookup, not a Creator; the same cast rule applies.
            single<FaceBeautyRepository> {
                FaceBeautyServiceLookup(FaceBeautyRepository::class.java).invoke(FaceBeautyRepository::class.java) as FaceBeautyRepository
            }
            // Its three constructor arguments are resolved by type from Koin, so each must be
            // registered here or elsewhere.
            single<FaceBeautyRepositoryV2> { FaceBeautifyImpl(get(), get(), get()) }
            single<ApiRepo> { p -> ApiRepoCreator().invoke(this, p) as ApiRepo }
        }
    }
}
