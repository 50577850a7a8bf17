// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.g0_2
import app.ads.AdsConfig
import app.ads.reward.AdFlowController
import app.ads.reward.ImageCache
import app.aigenerate.di.ServiceCreator
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.apikey.ApiKeyHolder
import app.billing.BillingConfig
import app.binding.AppSupport
import app.clipboard.ClipboardHelper
import app.color.ColorMath
import app.color.ColorStop
import app.config.RemoveBgConfig
import app.di.factories.CoreServiceFacade
import app.di.factories.ForwardingIntProvider
import app.di.factories.ForwardingIntSource
import app.di.factories.ForwardingLabelProvider
import app.di2.FeatureAvailability
import app.di2.FeatureLauncher
import app.di2.NoOpModule
import app.di2.ShareLauncher
import androidx.appcompat.app.AppCompatActivity
import app.koin.DefinitionParams
import app.koin.KoinContextProvider
import app.koin.QualifierFactory
import app.koin.ScopeContext
import app.language.LanguagePrefs
import app.launcher.ActivityLauncher
import app.module.FunctionAdapter
import app.nav.ActivityNavigator
import app.removebg2.RemoveBgViewModel
import repository.SharedPrefRepository
import app.resources.ThemeResourceIds
import app.splash.SplashConfig
import app.theme.SizeScale
import app.theme.TitleTypography
import app.theme4.ColorSpace
import app.theme2.ThemeTypography
import app.upload.AnimationUtils2
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import com.elrino.aigenerate.utils.ServiceProvider
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import prefs.AdFlagPrefs

/**
 * Acts as many different two-argument functions in one class, with the branch chosen by the index
 * fixed at construction. invoke casts both arguments to the types that branch expects and hands
 * them to one private method. Most branches are dependency definitions: they take a ScopeContext
 * and DefinitionParams, resolve collaborators through scope.get and return a built object. The
 * others are screen callbacks for share, download and opening all features, typography builders
 * from two floats, and fold steps over coroutine contexts. Only index is held, so an instance can
 * be reused freely, but arguments of the wrong type for its index throw ClassCastException at the
 * cast.
 */
class DefinitionDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        // Indexes 0 to 28 are matched explicitly, and every other value falls to the else branch,
        // so for example 29 and -1 both build a ForwardingIntSource.
        return when (this.index) {
            0 -> createSharedPrefRepository(first as ScopeContext, second as DefinitionParams)
            1 -> createLanguagePrefs(first as ScopeContext, second as DefinitionParams)
            2 -> createKoinContextProvider(first as ScopeContext, second as DefinitionParams)
            3 -> onDirectionChanged(first as Boolean, second as String)
            4 -> onDirectionCommitted(first as Boolean, second as String)
            5 -> createTitleTypography(first as Float, second as Float)
            6 -> createShareLauncher(first as ScopeContext, second as DefinitionParams)
            7 -> createNoOpModule(first as ScopeContext, second as DefinitionParams)
            8 -> createFeatureLauncher(first as ScopeContext, second as DefinitionParams)
            9 -> createFeatureAvailability(first as ScopeContext, second as DefinitionParams)
            10 -> createAlleDorPremiumRepository(first as ScopeContext, second as DefinitionParams)
            11 -> createRemoveBgRepository(first as ScopeContext, second as DefinitionParams)
            12 -> createRemoveBgViewModel(first as ScopeContext, second as DefinitionParams)
            13 -> joinElementNames(first as String, second as CoroutineContext.Element)
            14 -> addContextElement(first as CoroutineContext, second as CoroutineContext.Element)
            15 -> createThemeTypography(first as Float, second as Float)
            16 -> provideSdkVersion(first as ScopeContext, second as DefinitionParams)
            17 -> shareImage(first as Context, second as String)
            18 -> onLauncherReady(first as ActivityLauncher, second as Context)
            19 -> openAllFeatures(first as AppCompatActivity, second as String?)
            20 -> downloadImage(first as String, second as Context)
            21 -> provideTertiaryService(first as ScopeContext, second as DefinitionParams)
            22 -> providePrimaryService(first as ScopeContext, second as DefinitionParams)
            23 -> createLabelProvider(first as ScopeContext, second as DefinitionParams)
            24 -> provideAdsConfig(first as ScopeContext, second as DefinitionParams)
            25 -> createClipboardHelper(first as ScopeContext, second as DefinitionParams)
            26 -> createThemeResourceIds(first as ScopeContext, second as DefinitionParams)
            27 -> createIntProvider(first as ScopeContext, second as DefinitionParams)
            28 -> provideSplashConfig(first as ScopeContext, second as DefinitionParams)
            else -> createIntSource(first as ScopeContext, second as DefinitionParams)
        }
    }

    private fun createSharedPrefRepository(
        scope: ScopeContext,
        params: DefinitionParams
    ): SharedPrefRepository {
        // LanguagePrefs is resolved with no qualifier, so a LanguagePrefs definition such as index
        // 1 must be reachable from this scope or resolution fails before the repository is built.
        return SharedPrefRepository(scope.get(null, LanguagePrefs::class, null) as LanguagePrefs)
    }

    private fun createLanguagePrefs(
        scope: ScopeContext,
        params: DefinitionParams
    ): LanguagePrefs {
        // The Application for LanguagePrefs comes from ApiKeyHolder.getApplication, given the
        // scope.
        return LanguagePrefs(ApiKeyHolder.getApplication(scope))
    }

    private fun createKoinContextProvider(
        scope: ScopeContext,
        params: DefinitionParams
    ): KoinContextProvider {
        scope.get(null, LanguagePrefs::class, null) as LanguagePrefs
        return KoinContextProvider()
    }

    private fun onDirectionChanged(
        enabled: Boolean,
        direction: String
    ): Unit {
        BillingConfig.pattern
    }

    private fun onDirectionCommitted(
        enabled: Boolean,
        direction: String
    ): Unit {
        BillingConfig.pattern
    }

    private fun createTitleTypography(
        factor: Float,
        opacity: Float
    ): TitleTypography {
        val ts = SizeScale.DEFAULT
        // Every style uses the same factor and opacity and differs only in its ColorStop; the
        // fourth and fifth arguments both use BASE, so they receive equal styles.
        val l = ColorMath.styleFor(ColorStop.STRONGEST, factor, opacity)
        val l2 = ColorMath.styleFor(ColorStop.STRONG, factor, opacity)
        val l3 = ColorMath.styleFor(ColorStop.MEDIUM, factor, opacity)
        val l4 = ColorMath.styleFor(ColorStop.BASE, factor, opacity)
        return TitleTypography(l, l2, l3, l4, ColorMath.styleFor(ColorStop.BASE, factor, opacity))
    }

    private fun createShareLauncher(
        scope: ScopeContext,
        params: DefinitionParams
    ): ShareLauncher {
        return ShareLauncher()
    }

    private fun createNoOpModule(
        scope: ScopeContext,
        params: DefinitionParams
    ): NoOpModule {
        return NoOpModule()
    }

    private fun createFeatureLauncher(
        scope: ScopeContext,
        params: DefinitionParams
    ): FeatureLauncher {
        return FeatureLauncher()
    }

    private fun createFeatureAvailability(
        scope: ScopeContext,
        params: DefinitionParams
    ): FeatureAvailability {
        // FeatureAvailability receives the scope itself rather than values already resolved from
        // it.
        return FeatureAvailability(scope)
    }

    private fun createAlleDorPremiumRepository(
        scope: ScopeContext,
        params: DefinitionParams
    ): AlleDorPremiumRepository {
        // The shared service map is keyed by class, so computeIfAbsent builds the repository
        // through the adapter only on the first call and returns the stored instance on later
        // calls.
        val serviceInstances = ServiceFactory.getServiceInstances()
        val creator = ServiceCreator(3)
        // The cast is needed because the map holds values of a general type.
        return serviceInstances.computeIfAbsent(
            AlleDorPremiumRepository::class.java,
            FunctionAdapter(creator, 0.toByte())
        ) as AlleDorPremiumRepository
    }

    private fun createRemoveBgRepository(
        scope: ScopeContext,
        params: DefinitionParams
    ): RemoveBgRepository {
        // The repository comes from ServiceProvider and not from this scope.
        return ServiceProvider.provideRemoveBgRepository()
    }

    private fun createRemoveBgViewModel(
        scope: ScopeContext,
        params: DefinitionParams
    ): RemoveBgViewModel {
        // The six dependencies are resolved in constructor order. Only RemoveBgConfig uses a
        // qualifier, "remove_bg_ui_config", so a RemoveBgConfig registered without that qualifier
        // would not match here.
        return RemoveBgViewModel(
            scope.get(
                null,
                RemoveBgRepository::class,
                null
            ) as RemoveBgRepository,
            scope.get(
                null,
                g0_2::class,
                null
            ) as g0_2,
            scope.get(
                null,
                AdFlagPrefs::class,
                null
            ) as AdFlagPrefs,
            scope.get(
                null,
                AdFlowController::class,
                null
            ) as AdFlowController,
            scope.get(
                null,
                RemoveBgConfig::class,
                QualifierFactory.qualifier("remove_bg_ui_config")
            ) as RemoveBgConfig,
            scope.get(
                null,
                CoreServiceFacade::class,
                null
            ) as CoreServiceFacade
        )
    }

    private fun joinElementNames(
        acc: String,
        element: CoroutineContext.Element
    ): String {
        // Fold step that joins element texts: an empty accumulator returns the element alone, so
        // no leading comma appears. Folding over A and then B gives "A" and then "A, B".
        if (acc.length == 0) return element.toString()
        val sb = StringBuilder()
        sb.append(acc)
        sb.append(", ")
        sb.append(element)
        return sb.toString()
    }

    private fun addContextElement(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        // Step for adding an element to a context. Removing the element's key first means an
        // existing element with the same key is replaced, not duplicated.
        val removed = acc.minusKey(element.key)
        // If nothing else was in the accumulator, the element is the whole result and needs no
        // CombinedContext.
        if (removed === EmptyCoroutineContext) return element
        // The continuation interceptor is kept last in the combined context.
        val interceptor = removed[ContinuationInterceptor] ?: return CombinedContext(removed, element)
        // The interceptor is taken out so it can be attached again after the new element. For
        // example, acc [Job, Dispatcher] plus Name gives left Job, and the result is ((Job, Name),
        // Dispatcher).
        val left = removed.minusKey(ContinuationInterceptor)
        return if (left === EmptyCoroutineContext) {
            // If the interceptor was the only other element, the result is just the element
            // followed by the interceptor.
            CombinedContext(element, interceptor)
        } else CombinedContext(CombinedContext(left, element), interceptor)
    }

    private fun createThemeTypography(
        factor: Float,
        opacity: Float
    ): ThemeTypography {
        val z = ColorSpace.DEFAULT
        // Follows the same pattern as createTitleTypography but uses AnimationUtils2.styleFor, and
        // again passes BASE for both the fourth and fifth styles.
        val strongestStyle = AnimationUtils2.styleFor(ColorStop.STRONGEST, factor, opacity)
        val strongStyle = AnimationUtils2.styleFor(ColorStop.STRONG, factor, opacity)
        val mediumStyle = AnimationUtils2.styleFor(ColorStop.MEDIUM, factor, opacity)
        val baseStyle = AnimationUtils2.styleFor(ColorStop.BASE, factor, opacity)
        return ThemeTypography(strongestStyle, strongStyle, mediumStyle, baseStyle, AnimationUtils2.styleFor(
            ColorStop.BASE,
            factor,
            opacity
        ))
    }

    private fun provideSdkVersion(
        scope: ScopeContext,
        params: DefinitionParams
    ): String {
        // Returns a fixed version string and ignores both the scope and the params.
        return "1.2.0"
    }

    private fun shareImage(
        context: Context,
        path: String
    ): Unit {
        // Acts only when the context is an Activity; any other Context returns at once, with
        // nothing recorded or logged.
        val parent = context as? Activity ?: return
        FeatureTracker.recordAction()
        // Sends a share_click event with the feature name, SDK version and the "option" screen.
        EventLogger.logEvent(
            hashMapOf(
                "feature_name" to FeatureTracker.getFeatureName(),
                "sdk_version" to FeatureTracker.sdkVersion,
                "screen" to "option"
            ),
            "share_click"
        )
        ImageCache.imageState
        // Stores the path with a null bitmap before sharing; downloadImage stores a decoded bitmap
        // instead.
        ImageCache.setCurrentImage(path to null)
        (AppSupport.getTertiaryService() as ShareLauncher).openShare(parent, path)
        // The calling activity is finished right after the share launch, so its screen closes.
        parent.finish()
    }

    /**
     * Has an empty body, so both the launcher and the context are ignored.
     */
    private fun onLauncherReady(
        activityResultLauncher: ActivityLauncher,
        context: Context
    ): Unit {
    }

    private fun openAllFeatures(
        activity: AppCompatActivity,
        result: String?
    ): Unit {
        // A null result leaves the ImageCache entry unchanged; otherwise the path is stored with a
        // null bitmap.
        if (result != null) {
            ImageCache.imageState
            ImageCache.setCurrentImage(result to null)
        }
        val sdkVersion = FeatureTracker.sdkVersion
        // The start time is stamped in FeatureTracker before navigation begins.
        FeatureTracker.startTime = System.currentTimeMillis()
        val mode = AllFeatureActivity.DEFAULT_VALUE
        // The last argument marks the arguments left at their defaults.
        ActivityNavigator.start(activity, 603979776, null, true, false, null, 52)
    }

    private fun downloadImage(
        imagePath: String,
        context: Context
    ): Unit {
        val activity = context as? Activity ?: return
        // Logs download_click before recording the action, which is the reverse of the order
        // shareImage uses.
        EventLogger.logEvent(
            hashMapOf(
                "feature_name" to FeatureTracker.getFeatureName(),
                "sdk_version" to FeatureTracker.sdkVersion,
                "screen" to "option"
            ),
            "download_click"
        )
        FeatureTracker.recordAction()
        ImageCache.imageState
        // BitmapFactory.decodeFile reads the whole file on the calling thread and yields null when
        // the file cannot be decoded, so the cache may hold the path with a null bitmap.
        ImageCache.setCurrentImage(imagePath to BitmapFactory.decodeFile(imagePath))
        (AppSupport.getTertiaryService() as ShareLauncher).openShare(activity, imagePath)
        // As in shareImage, the activity is finished after the share launch.
        activity.finish()
    }

    private fun provideTertiaryService(
        scope: ScopeContext,
        params: DefinitionParams
    ): Any? {
        // Returns the service untyped; shareImage and downloadImage cast this same service to
        // ShareLauncher.
        return AppSupport.getTertiaryService()
    }

    private fun providePrimaryService(
        scope: ScopeContext,
        params: DefinitionParams
    ): Any? {
        // Returns the primary service from AppSupport untyped, leaving any cast to the caller.
        return AppSupport.getPrimaryService()
    }

    private fun createLabelProvider(
        scope: ScopeContext,
        params: DefinitionParams
    ): ForwardingLabelProvider {
        // The label provider receives the scope itself, as FeatureAvailability does.
        return ForwardingLabelProvider(scope)
    }

    private fun provideAdsConfig(
        scope: ScopeContext,
        params: DefinitionParams
    ): Any {
        // Returns the AdsConfig object itself, so every resolution yields the same instance.
        return AdsConfig
    }

    private fun createClipboardHelper(
        scope: ScopeContext,
        params: DefinitionParams
    ): ClipboardHelper {
        // Builds a new ClipboardHelper on each call, with nothing resolved from the scope.
        return ClipboardHelper()
    }

    private fun createThemeResourceIds(
        scope: ScopeContext,
        params: DefinitionParams
    ): ThemeResourceIds {
        // Builds a new ThemeResourceIds on each call, with nothing resolved from the scope.
        return ThemeResourceIds()
    }

    private fun createIntProvider(
        scope: ScopeContext,
        params: DefinitionParams
    ): ForwardingIntProvider {
        // The int provider receives the scope itself and not a resolved value.
        return ForwardingIntProvider(scope)
    }

    private fun provideSplashConfig(
        scope: ScopeContext,
        params: DefinitionParams
    ): Any {
        // Returns the SplashConfig object itself, so every resolution yields the same instance.
        return SplashConfig
    }

    private fun createIntSource(
        scope: ScopeContext,
        params: DefinitionParams
    ): ForwardingIntSource {
        // Reached for every index that no earlier branch matches; it passes the scope into a new
        // ForwardingIntSource.
        return ForwardingIntSource(scope)
    }
}
