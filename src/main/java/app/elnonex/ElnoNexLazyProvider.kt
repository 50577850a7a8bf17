/*
 * Returns a dependency chosen by mode, each looked up through AppUtils.koinScope(activity):
 * FeatureConfig for 0, FeatureServices for 1, and otherwise the ElnoNexViewModel that w1_2.v
 * returns from the activity's ViewModelStore, default creation extras and scope.
 */
package app.elnonex

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.google.android.gms.internal.measurement.w1_2
import featureconfig.FeatureConfig
import featureservices.FeatureServices
import support.AppUtils

internal class ElnoNexLazyProvider(
        private val activity: VslElnoNexActivity,
        private val mode: Int,
    ) : Function0<Any?> {
        /**
         * Each call repeats the lookup, since the provider keeps nothing between calls.
         */
        override fun invoke(): Any? =
            when (mode) {
                0 -> AppUtils.koinScope(activity).get(null, FeatureConfig::class, null)
                1 -> AppUtils.koinScope(activity).get(null, FeatureServices::class, null)
                else -> {
                    val owner = activity
                    w1_2.v(
                        ElnoNexViewModel::class,
                        owner.viewModelStore,
                        owner.getDefaultViewModelCreationExtras(),
                        null,
                        AppUtils.koinScope(owner),
                        null,
                    )
                }
            }
    }
