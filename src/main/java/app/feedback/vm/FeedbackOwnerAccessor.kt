/*
 * Zero-argument function that returns one of the FeedbackActivity's view-model owner objects,
 * chosen by the kind fixed at construction.
 */
package app.feedback.vm

import com.elrino.rates.feedback.FeedbackActivity
import kotlin.jvm.internal.Lambda

class FeedbackOwnerAccessor(private val activity: FeedbackActivity, private val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Kind 0 gives the default factory, 1 the ViewModelStore, and any other value the default
        // creation extras.
        when(kind) {
            0 -> return activity.getDefaultViewModelProviderFactory()
            1 -> return activity.getViewModelStore()
            else -> return activity.getDefaultViewModelCreationExtras()
        }
    }
}
