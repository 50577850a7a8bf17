/*
 * Produces one object per call, chosen by value. The object can be configuration read from
 * FittingManager, Template3ConfigStore or Template4ConfigStore, or shared token and theme
 * defaults. It can also be a service looked up in Koin's GlobalContext, a SealedSerializer for
 * SealedEntry, or a fresh instance of a state, service or repository class. Several values yield
 * Unit, 23 yields 1.0f, and any value outside 0 to 28 yields a new StateBox.
 */
package ads.fullscreen

import android.content.Context
import app.config3.FittingManager
import app.config3.IdAdsRewardConfig
import app.config3.UiConfig
import app.di.factories.CoreServiceFacade
import appcontext.AppContextHolder
import appcontext.ContextService
import appcontext.PlainService
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.elrino.firstopen.vsltemplate4.VslTemplate4Config
import entries.SealedEntry
import fallback.FallbackToken
import features.FeatureService
import holders.ValueHolder
import moduleinit.ContextRepository
import moduleinit.DefaultRepository
import moduleinit.ModuleContext
import onboarding3.Template3ConfigStore
import org.koin.core.context.GlobalContext
import serial.SealedSerializer
import serial.ValueSerializer
import services.AppService
import statebox.StateBox
import theme.ThemeColors
import theme.ThemeTypography
import tokens.ColorTokens
import tokens.MotionTokens
import tokens.ShapeTokens
import tokens.SizeTokens
import tokens.TypeTokens
import vslconfig.Template4ConfigStore
import vslui.VslUiState
import kotlin.reflect.KClass

/**
 * value is fixed at construction, so an instance always builds the same kind of object; the
 * fresh-instance cases give a new object on every invoke.
 */
class ServiceFactory2(val value: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (value) {
            0 -> Unit
            // The casts in cases 1, 2, 4 and 10 throw ClassCastException if the stored config has
            // another type.
            1 -> FittingManager.config.idAdsRewardConfig as IdAdsRewardConfig
            2 -> FittingManager.config.uiConfig as UiConfig
            3 -> Template3ConfigStore.instance.currentConfig().content
            4 -> Template3ConfigStore.instance.currentConfig() as VslTemplate3Config
            5 -> VslUiState()
            6 -> Unit
            7 -> {
                // Cases 7 and 18 need their context holder set first; a null context throws
                // IllegalStateException instead of building the service.
                val context: Context = AppContextHolder.context
                    ?: throw IllegalStateException("AppContext not initialized. Call init() with required parameters first.")
                ContextService(context)
            }
            8 -> PlainService()
            9 -> FeatureService()
            10 -> Template4ConfigStore.instance.currentConfig() as VslTemplate4Config
            11 -> FallbackToken
            12 -> SizeTokens.DEFAULT
            13 -> ShapeTokens.DEFAULT
            14 -> MotionTokens
            15 -> ColorTokens.DEFAULT
            16 -> TypeTokens.DEFAULT
            17 -> ValueHolder()
            18 -> {
                val context: Context = ModuleContext.context
                    ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
                ContextRepository(context)
            }
            19 -> DefaultRepository()
            20 -> Unit
            21 -> Unit
            22 -> ThemeColors.DEFAULT
            23 -> 1.0f
            24 -> ThemeTypography.DEFAULT
            25 -> Unit
            // Cases 26 and 27 resolve from Koin's global container, so Koin must be started with
            // these types declared or the lookup throws.
            26 -> GlobalContext.get().get<CoreServiceFacade>()
            27 -> GlobalContext.get().get<AppService>()
            28 -> SealedSerializer(
                SealedEntry::class,
                emptyArray<KClass<*>>(),
                emptyArray<ValueSerializer>(),
                emptyArray<Annotation>()
            )
            else -> StateBox()
        }
    }
}
