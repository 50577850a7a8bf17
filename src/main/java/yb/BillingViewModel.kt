/*
 * Holds the billing screen's state as flows: the selected package, a boolean flag that starts
 * false, and the latest purchase result. Each is created through FlowLauncher and exposed wrapped
 * in ClothesFlow.
 */
package yb

import androidx.lifecycle.ViewModel
import com.google.firebase.messaging.o_2
import sl.ClothesFlow
import sl.FlowLauncher

class BillingViewModel : ViewModel() {

    val packageState = FlowLauncher.create(PackageState("", 2))
    val packageStateFlow = ClothesFlow(packageState)

    // Holder bound to this view model with a flag flow starting at false
    private val _isBillingReady = o_2(0).also {
        it.b_3 = this
        val readyState = FlowLauncher.create(false)
        it.a_3 = readyState
        it.c = ClothesFlow(readyState)
    }
    val eventFlow = _isBillingReady.c as ClothesFlow<Boolean>
    private var started = false

    val _purchaseState = FlowLauncher.create(PurchaseState("", null))
    val purchaseStateFlow = ClothesFlow(_purchaseState)

    /**
     * Only the first call selects a package; later calls are ignored because started is never
     * reset.
     */
    fun purchasePackage(type: Int, packageId: String) {
        if (started.not()) {
            started = true
            updatePackageState(type, packageId)
        }
    }

    fun updatePackageState(type: Int, packageId: String) {
        // A compare-and-set retry that replaces the state whatever it held before.
        while (true) {
            val pre = packageState.value
            val next = PackageState(packageId, type)
            if (packageState.compareAndSet(pre, next)) break
        }
    }
}
