/*
 * Returns a value chosen by tab index: index 0 gives the activity's ViewModelStore, and every
 * other index gives its default creation extras.
 */
package app.fitting.collection

import com.elrino.beauty_full.common.fitting.ui.collection.VslCollectionActivity

class ViewModelProviderLambda(
    private val activity: VslCollectionActivity,
    private val tabIndex: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (this.tabIndex) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
