/*
 * One callable class whose id selects which provider body runs, so any place expecting a () ->
 * Any? factory can receive a ProviderLambda, as case 21 does with lazy. Several bodies read Koin's
 * GlobalContext, AppContextHolder or VslClothesModule, so these must be set up before the matching
 * id is invoked. Ids 9, 18, 19 and 24 return Unit with no other effect, 0 to 2 log a dismiss
 * first, and any id outside 0 to 28 returns a new Gson.
 */
package app.ads.reward

import prefs.AdFlagPrefs
import aiartcontext.AppContextHolder
import aiartcontext.PrefsContainer
import aiartcontext.ServiceContainer
import app.analytics5.FeatureTracker
import android.content.Context
import app.style2.StyleAdapter
import app.alledor.adapter.CollectionAdapter
import artrepository.ArtPrefsRepository
import clothes.VslClothesModule
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.utils.ServiceProvider
import com.elrino.firstopen.vsltemplate1.VslFOTemplate1Config
import com.google.gson.Gson
import firstopen.FirstOpenSdk
import interceptors.ApiInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.ConvertExt
import mapping.DataMapper
import alledor.network.CallFactoryNetworkClient
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import presets.DefaultPreset
import app.aigenerate.di.ServiceCreator
import app.theme2.AppTheme
import theme.TimeStampService
import java.util.concurrent.TimeUnit

// Each id selects one provider body.
class ProviderLambda(val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                FeatureTracker.logDismiss()
                Unit
            }
            1 -> {
                FeatureTracker.logDismiss()
                Unit
            }
            2 -> {
                FeatureTracker.logDismiss()
                Unit
            }
            3 -> GlobalContext.get().get<AdFlagPrefs>().prefs
            // Each call creates a new flow seeded with the stored path and a null bitmap, separate
            // from ImageCache's own lazy flows.
            4 -> MutableStateFlow(ImageCache.getCurrentImage())
            5 -> MutableStateFlow(ImageCache.getOriginalImage())
            6 -> {
                // Returns null after the cast, which throws ClassCastException for any other
                // config type.
                FirstOpenSdk.getConfig() as VslFOTemplate1Config
                null
            }
            7 -> DefaultPreset
            8 -> {
                // Looks up the app_link string resource. If lookup throws or gives an empty
                // string, it falls back to the app_name string from Koin, so an invalid resource
                // id yields app_name.
                val appLinkRes = GlobalContext.get().get<Int>(named("app_link"))
                val context = GlobalContext.get().get<Context>()
                var appLink = runCatching { context.getString(appLinkRes) }.getOrNull() ?: ""
                if (appLink.isEmpty()) {
                    appLink = GlobalContext.get().get<String>(named("app_name"))
                }
                appLink
            }
            9 -> Unit
            10 -> {
                // Throws when AppContextHolder has no context yet.
                val context = AppContextHolder.appContext
                    ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
                PrefsContainer(context)
            }
            11 -> ServiceContainer()
            12 -> {
                val pref = AppContextHolder.container.artPrefs
                ArtPrefsRepository(pref, Gson(), ConvertExt(), DataMapper())
            }
            // computeIfAbsent builds the repository through ServiceCreator(4) only when the class
            // key is absent, and later calls return the stored instance.
            13 -> ServiceFactory.getServiceInstances()
                .computeIfAbsent(AlleDorRepository::class.java, ServiceCreator(4)) as AlleDorRepository
            // Each call builds a new OkHttpClient with default settings and its own connection
            // pool.
            14 -> CallFactoryNetworkClient(OkHttpClient())
            15 -> VslClothesModule.container.clothesRepository()
            16 -> VslClothesModule.container.clothesRepository()
            17 -> com.bumptech.glide.d.c
                ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            18 -> Unit
            19 -> Unit
            20 -> StyleAdapter()
            21 -> {
                val adapter = CollectionAdapter()
                adapter.items = ArrayList()
                lazy(ProviderLambda(24))
                // The adapter starts with an empty list and selectedPosition -1, below every valid
                // index.
                adapter.selectedPosition = -1
                adapter
            }
            // All three timeouts are 30 seconds, and connection failures are not retried, so they
            // reach the caller as errors.
            22 -> OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(ApiInterceptor())
                .retryOnConnectionFailure(false)
                .build()
            23 -> FirstOpenSdk.getConfig().uiConfig
            24 -> Unit
            25 -> AppTheme
            26 -> 1.0f
            27 -> TimeStampService
            28 -> ServiceProvider.provideFittingRepository()
            else -> Gson()
        }
    }
}
