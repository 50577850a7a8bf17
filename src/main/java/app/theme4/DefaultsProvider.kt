/*
 * Acts as a zero-argument function whose index, fixed at construction, chooses what each invoke
 * computes. Indexes 0 to 2 give theme defaults, 3 and 4 fitting objects, 7 and 8 cache objects, 9
 * a restore repository, and the rest make analytics logging calls. Nothing is cached, so every
 * invoke repeats the work; index 7, for example, builds a fresh ContextCache each time.
 */
package app.theme4

import com.elrino.aigenerate.utils.ServiceProvider
import core.AppContextHolder
import core.CacheFailed
import core.ContextCache
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.config3.FittingManager
import fitting.FittingSettings
import kotlin.collections.hashMapOf

class DefaultsProvider(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> AppTheme.defaultColors
            1 -> 1.0f
            2 -> Colors.defaultValue
            3 -> {
                FittingManager.container.resolve()
            }
            // The cast throws ClassCastException when settings holds any other type.
            4 -> {FittingManager.config.settings as FittingSettings}
            5 -> {FeatureTracker.logClose()}
            6 -> {FeatureTracker.logClose()}
            7 -> {
                val context = AppContextHolder.appContext
                // AppContextHolder.appContext must be set before an index-7 provider is invoked,
                // or this throws IllegalStateException.
                if (context == null) {
                    throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
                }
                ContextCache(context)
            }
            8 -> {CacheFailed()}
            9 -> {
                ServiceProvider.provideRestoreRepository()
            }
            10 -> {
                // Logs back_click with screen set to option through EventLogger directly, while 11
                // and 13 go through FeatureTracker.logBackClick.
                val hashMapOf = hashMapOf<String, String>("feature_name" to FeatureTracker.getFeatureName(), "sdk_version" to FeatureTracker.sdkVersion, "screen" to "option")
                EventLogger.logEventWithParams(hashMapOf, "back_click")
            }
            11 -> {FeatureTracker.logBackClick()}
            12 -> {FeatureTracker.logDownload()}
            13 -> {FeatureTracker.logBackClick()}
            14 -> {FeatureTracker.logBackFromStyle()}
            15 -> {FeatureTracker.logBackFromStyle()}
            // Indexes 16 and 17 do nothing and return Unit. Index 28 and every unlisted index,
            // negatives included, log a back-from-style event.
            16 -> {}
            17 -> {}
            18 -> {FeatureTracker.logBackFromStyle()}
            19 -> {FeatureTracker.logBackFromStyle()}
            20 -> {FeatureTracker.logBackFromStyle()}
            21 -> {FeatureTracker.logBackFromStyle()}
            22 -> {FeatureTracker.logBackFromStyle()}
            23 -> {FeatureTracker.logBackFromStyle()}
            24 -> {FeatureTracker.logBackFromStyle()}
            25 -> {FeatureTracker.logBackFromStyle()}
            26 -> {FeatureTracker.logBackFromStyle()}
            27 -> {FeatureTracker.logBackFromStyle()}
            28 -> {FeatureTracker.logBackFromStyle()}
            else -> {FeatureTracker.logBackFromStyle()}
        }
    }
}
