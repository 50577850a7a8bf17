/*
 * Returns one of the activity's view-model sources by id: 0 the default factory, 1 the store, any
 * other id the default creation extras.
 */
package Ab

import com.elrino.billing.ui.tools.VslToolsActivity

class ViewModelSourceLambda(
    @JvmField val activity: VslToolsActivity,
    @JvmField val id: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
