package app.language4

import app.nativead.LayoutMediation
import app.nativead.NativeAdFactory
import app.nativeads.preload.NativeAdOption

/**
 * Builds one of two lazy values for the owning activity, picked by kind: 0 gives the language
 * adapter, any other value gives a native ad manager, or null when no ad config is supplied.
 */
internal class LazyComponentProvider(
    val kind: Int,
    val owner: LanguageActivity,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = owner
        return when (kind) {
            0 -> activity.createAdapter()
            else -> activity.getNativeAdConfig()?.run {
                val config = NativeAdFactory.createAdConfig(
                    adUnitId = adUnitId,
                    preloadKey = preloadKey,
                    autoLoad = isAutoLoad
                )
                // Mediation layout is set only when a reload interval is configured; otherwise the
                // factory's default items stay.
                mediationReloadSeconds?.let { config.items = listOf(LayoutMediation(it)) }
                val nativeAdManager = NativeAdFactory.createNativeAdManager(
                    context = activity,
                    lifecycleOwner = activity,
                    config = config
                )
                nativeAdManager.setupPreload(preloadTag, isPreloadEnabled)
                nativeAdManager.nativeOption = NativeAdOption(1, false, false)
                nativeAdManager
            }
        }
    }
}
