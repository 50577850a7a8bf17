/*
 * A zero-argument function whose result depends on kind. Kind 0 fetches LanguagePrefs from the
 * scope LocaleContextWrapper gives for the activity. Any other kind passes RewardAdViewModel's
 * class, the activity's ViewModel store, its default creation extras and that same scope to
 * w1_2.v, and returns the result.
 */
package app.ui.splash

import app.language.LanguagePrefs
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.google.android.gms.internal.measurement.w1_2
import locale.LocaleContextWrapper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SplashDependencyProvider(val activity: SplashActivity, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return LocaleContextWrapper.getScope(activity).get(null, LanguagePrefs::class, null)
            else -> {
                val owner = activity
                return w1_2.v(
                    RewardAdViewModel::class,
                    owner.viewModelStore,
                    owner.defaultViewModelCreationExtras,
                    null,
                    LocaleContextWrapper.getScope(owner),
                    null
                )
            }
        }
    }
}
