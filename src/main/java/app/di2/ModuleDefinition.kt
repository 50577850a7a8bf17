/*
 * Turns a numeric case index into one dependency factory: each ModuleDefinition instance keeps its
 * caseIndex, and invoke casts its two arguments to ScopeContext and DefinitionParams, then builds
 * the single type chosen by that index, pulling every constructor argument from the scope by
 * class. Indexes 0 to 23 each build a named type, and any other value falls through to the last
 * branch, which builds DailyQuotaResetter. The branches depend on one another only through the
 * scope, for example DownloadErrorHandler needs DailyQuotaResetter, which needs ApiKeyStore, which
 * needs Context, so every type a branch asks for must be obtainable from the scope when invoke
 * runs. Beyond the immutable caseIndex, instances hold no state.
 */
package app.di2

import beauty.data.BeautyRepository
import beauty.data.BeautyViewModelModule
import beauty.data.CommonModule
import beauty.data.EventTracker
import beauty.data.HairStyleModule
import beauty.data.PhotoViewModelModule
import languages.LanguageRepository
import files.FileSaver
import commonconfig.CommonConfig
import adsconfig.AdIdsConfig
import beans.AllFeatureAction
import beans.AuthBean
import beans.UserBean
import hairstyle.HairStyleViewModel
import ads.manager.InterstitialAdManager
import android.content.Context
import app.ads.reward.AdFlowController
import app.elnonex.ElnoNexViewModel
import app.beauty.ai.BeautifiedImageSaver
import app.beauty.ai.RenviLioRepository
import app.beauty.ai.FaceBeautyProcessor
import app.beauty.ai.FaceBeautyUseCase
import app.beauty3.BeautyFullViewModel
import app.config2.ConfigBundle
import app.di.factories.CoreServiceFacade
import app.hairstyle.HairStyleSource
import app.home.HomeViewModel
import app.language.LanguagePrefs
import app.media2.MediaStoreHelper
import app.selectphoto.SelectPhotoViewModel
import app.share.ShareViewModel
import app.startup.DailyQuotaResetter
import apikey.ApiKeyStore
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.google.gson.m_2
import fetch.RemoteConfigManager
import injection.DownloadErrorHandler
import kotlin.jvm.internal.Lambda
import appconfig.AppConfig
import settings.SettingsBean
import languageselect.LanguageSelectViewModel
import photopick.PhotoPickViewModel
import prefs.AdFlagPrefs
import rewardads.RewardAdUtils
import di.parameters.DefinitionParams
import stylesource.HairStyleSourceViewModel
import templates.ElnoNexStyleRepository
import templates.TemplateRepository
import di.scope.ScopeContext
import flags.FeatureFlags
import androidx.lifecycle.SavedStateHandle

// Dependency factory lambdas; caseIndex selects which definition this instance builds.
class ModuleDefinition(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {
    /**
     * Every branch follows the same steps: cast the arguments, look up each dependency with
     * scope.get, passing null for the first and third arguments and a class for the second, cast
     * each result to its type, and return a newly constructed object.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // For example, an instance made with caseIndex 6 returns a UserBean. Negative indexes and
        // anything from 24 up reach the else branch rather than failing.
        when (this.caseIndex) {
            0 -> {
                // A first argument that is not a ScopeContext, or a second that is not a
                // DefinitionParams, throws ClassCastException here before any lookup runs.
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // Casting a null lookup result to the non-null Context type throws
                // NullPointerException, and the same holds for every cast of a scope.get result
                // below.
                return AdFlagPrefs(scope.get(null, Context::class, null) as Context)
            }
            1 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // SettingsBean depends on AdFlagPrefs, the type built in case 0 from Context.
                return SettingsBean(scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs)
            }
            2 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return MediaStoreHelper(
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, CommonConfig::class, null) as CommonConfig
                )
            }
            3 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // Kotlin evaluates the constructor arguments left to right, so storing prefs first
                // makes AdFlagPrefs the first lookup here, the reverse of case 4. The constructor
                // still receives AdIdsConfig first and prefs second.
                val prefs = scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs
                return AdFlowController(
                    scope.get(null, AdIdsConfig::class, null) as AdIdsConfig,
                    prefs
                )
            }
            4 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return InterstitialAdManager(
                    scope.get(null, AdIdsConfig::class, null) as AdIdsConfig,
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs
                )
            }
            5 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // AuthBean takes nothing from the scope, yet the casts above still run and can
                // still throw.
                return AuthBean()
            }
            6 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // UserBean needs an InterstitialAdManager, the type case 4 builds from AdIdsConfig
                // and AdFlagPrefs.
                return UserBean(
                    scope.get(null, CommonConfig::class, null) as CommonConfig,
                    scope.get(null, InterstitialAdManager::class, null) as InterstitialAdManager
                )
            }
            7 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return TemplateRepository(
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs
                )
            }
            8 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // SavedStateHandle is resolved like any other class, so the scope this runs in has
                // to be able to supply one. The same holds for the other view models below that
                // take it.
                return ShareViewModel(
                    scope.get(null, CommonConfig::class, null) as CommonConfig,
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, MediaStoreHelper::class, null) as MediaStoreHelper,
                    scope.get(null, CoreServiceFacade::class, null) as CoreServiceFacade,
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs
                )
            }
            9 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // All nine lookups run in argument order before the constructor is called, so the
                // first dependency that fails to resolve or cast stops the whole construction.
                return BeautyFullViewModel(
                    scope.get(null, CoreServiceFacade::class, null) as CoreServiceFacade,
                    scope.get(null, CommonConfig::class, null) as CommonConfig,
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, MediaStoreHelper::class, null) as MediaStoreHelper,
                    scope.get(null, AdFlowController::class, null) as AdFlowController,
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs,
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, FeatureFlags::class, null) as FeatureFlags,
                    scope.get(null, AllFeatureAction::class, null) as AllFeatureAction
                )
            }
            10 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return HomeViewModel(
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs,
                    scope.get(null, CoreServiceFacade::class, null) as CoreServiceFacade,
                    scope.get(null, AdFlowController::class, null) as AdFlowController
                )
            }
            11 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return SelectPhotoViewModel(
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, CoreServiceFacade::class, null) as CoreServiceFacade,
                    scope.get(null, InterstitialAdManager::class, null) as InterstitialAdManager
                )
            }
            12 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // AdIdsConfig is requested directly and also sits inside AdFlowController, which
                // case 3 builds from AdIdsConfig and AdFlagPrefs.
                return ElnoNexViewModel(
                    scope.get(null, AlleDorPremiumRepository::class, null) as AlleDorPremiumRepository,
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, ElnoNexStyleRepository::class, null) as ElnoNexStyleRepository,
                    scope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs,
                    scope.get(null, AdIdsConfig::class, null) as AdIdsConfig,
                    scope.get(null, AdFlowController::class, null) as AdFlowController
                )
            }
            13 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return FileSaver()
            }
            14 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // DailyQuotaResetter, requested here, comes from the else branch, which in turn
                // needs ApiKeyStore, so this lookup reaches down to the Context that case 23 uses.
                return DownloadErrorHandler(
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, BeautyRepository::class, null) as BeautyRepository,
                    scope.get(null, CommonModule::class, null) as CommonModule,
                    scope.get(null, PhotoViewModelModule::class, null) as PhotoViewModelModule,
                    scope.get(null, EventTracker::class, null) as EventTracker,
                    scope.get(null, DailyQuotaResetter::class, null) as DailyQuotaResetter,
                    scope.get(null, Context::class, null) as Context
                )
            }
            15 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // The view model takes both ApiKeyStore and DailyQuotaResetter, even though
                // DailyQuotaResetter is itself built from an ApiKeyStore.
                return HairStyleViewModel(
                    scope.get(null, ConfigBundle::class, null) as ConfigBundle,
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, BeautyRepository::class, null) as BeautyRepository,
                    scope.get(null, EventTracker::class, null) as EventTracker,
                    scope.get(null, HairStyleModule::class, null) as HairStyleModule,
                    scope.get(null, DailyQuotaResetter::class, null) as DailyQuotaResetter,
                    scope.get(null, ApiKeyStore::class, null) as ApiKeyStore
                )
            }
            16 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // RewardAdUtils is shared with case 18, where LanguageSelectViewModel takes it as
                // well.
                return HairStyleSourceViewModel(
                    scope.get(null, HairStyleSource::class, null) as HairStyleSource,
                    scope.get(null, SavedStateHandle::class, null) as SavedStateHandle,
                    scope.get(null, RewardAdUtils::class, null) as RewardAdUtils
                )
            }
            17 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // PhotoPickViewModel is built with no dependencies at all.
                return PhotoPickViewModel()
            }
            18 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                return LanguageSelectViewModel(
                    scope.get(null, LanguagePrefs::class, null) as LanguagePrefs,
                    scope.get(null, LanguageRepository::class, null) as LanguageRepository,
                    scope.get(null, RewardAdUtils::class, null) as RewardAdUtils
                )
            }
            19 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // The four lookups happen in the order written: PhotoViewModelModule, m_2, Context
                // and then BeautyViewModelModule.
                return RenviLioRepository(
                    scope.get(null, PhotoViewModelModule::class, null) as PhotoViewModelModule,
                    scope.get(null, m_2::class, null) as m_2,
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, BeautyViewModelModule::class, null) as BeautyViewModelModule
                )
            }
            20 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // The AppConfig result is cast and then dropped. Because the lookup and cast still
                // run, a scope that cannot supply AppConfig makes this branch throw even though
                // BeautifiedImageSaver takes no arguments.
                scope.get(null, AppConfig::class, null) as AppConfig
                return BeautifiedImageSaver()
            }
            21 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // PhotoViewModelModule and BeautyViewModelModule are requested here just as in
                // case 19, together with the face beauty repository and use case.
                return FaceBeautyProcessor(
                    scope.get(null, PhotoViewModelModule::class, null) as PhotoViewModelModule,
                    scope.get(null, BeautyViewModelModule::class, null) as BeautyViewModelModule,
                    scope.get(null, FaceBeautyRepository::class, null) as FaceBeautyRepository,
                    scope.get(null, FaceBeautyUseCase::class, null) as FaceBeautyUseCase
                )
            }
            22 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // RemoteConfigManager takes only PhotoViewModelModule, the same type that cases
                // 14, 19 and 21 request.
                return RemoteConfigManager(
                    scope.get(null, PhotoViewModelModule::class, null) as PhotoViewModelModule
                )
            }
            23 -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // ApiKeyStore needs only Context, which makes it the lowest link in the chain that
                // case 14 and the else branch depend on.
                return ApiKeyStore(
                    scope.get(null, Context::class, null) as Context
                )
            }
            else -> {
                val scope = p1 as ScopeContext
                val it = p2 as DefinitionParams
                // Resolving ApiKeyStore here means a DailyQuotaResetter can only be built once the
                // scope can provide a Context for case 23.
                return DailyQuotaResetter(
                    scope.get(null, ApiKeyStore::class, null) as ApiKeyStore
                )
            }
        }
    }
}
