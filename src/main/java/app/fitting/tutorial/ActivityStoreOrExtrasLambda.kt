/*
 * A deferred function that returns the tutorial activity's ViewModelStore for kind 0 and its
 * default creation extras for any other kind.
 */
package app.fitting.tutorial

import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity

class ActivityStoreOrExtrasLambda(
    private val activity: VslUploadTutorialActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
