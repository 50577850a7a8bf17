/*
 * Reads view-model plumbing from a lazily resolved owner. Kind 0 returns its viewModelStore. Other
 * kinds return its default creation extras, or C2.a.b when the owner has no default factory.
 */
package photopicker.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(private val owner: Lazy<*>, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> { return (owner.value as ViewModelStoreOwner).viewModelStore }
            else -> { return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: C2.a.b }
        }
    }
}
