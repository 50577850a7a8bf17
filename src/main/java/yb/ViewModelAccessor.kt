/*
 * Zero-argument function returning part of the activity's view-model setup: kind 0 gives the
 * default factory, 1 the store, and any other value the default creation extras.
 */
package yb

import com.elrino.billing.ui.VslBillingActivity
import kotlin.jvm.internal.Lambda

class ViewModelAccessor(
    private val activity: VslBillingActivity,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
