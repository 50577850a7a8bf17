package app.language4

import com.elrino.firstopen.core.ads.NativeFactory

/**
 * Builds one of two lazy values for the owning activity, picked by kind: 0 gives the language
 * adapter, any other value gives a native ad manager, or null when no ad config is supplied.
 */
class LazyComponentProvider(
    val kind: Int,
    val owner: LanguageActivity,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = owner
        return when (kind) {
            0 -> activity.createAdapter()
            // The native helper shows the screen's native ad in its frame, preloaded under the config's key.
            else -> activity.getNativeAdConfig()?.let { config ->
                NativeFactory.createNativeHelper(activity, activity, NativeFactory.createNativeConfig(config.adUnitId, config.canShowAd, true, config.layoutId))
                    .setEnablePreloadWithKey(true, config.preloadKey)
            }
        }
    }
}
