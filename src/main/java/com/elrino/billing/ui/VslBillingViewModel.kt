package com.elrino.billing.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.ads.control.billing.AppPurchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for managing VSL billing state including package selection, purchase processing,
 * and configuration management.
 *
 * This class serves as the central state manager for the billing system, providing reactive
 * state flows for UI components and handling all purchase operations through the AppPurchase
 * library integration.
 *
 * Key responsibilities:
 * - Package selection state management
 * - Purchase flow coordination (subscription vs in-app purchase)
 * - Configuration loading and management
 * - UI state coordination for close button visibility
 *
 * @see ViewModel
 * @see VslBillingConfigManager
 * @see PackageState
 * @see PurchaseState
 */
class VslBillingViewModel : ViewModel() {

    /**
     * Internal mutable state flow for package selection management.
     */
    private val packageStateFlow = MutableStateFlow<PackageState>(PackageState())

    /**
     * Public read-only state flow for package selection observation.
     *
     * Provides access to the current package selection state for UI components
     * to react to selection changes.
     */
    val packageSelected: StateFlow<PackageState> = packageStateFlow.asStateFlow()

    /**
     * Configuration manager instance for handling VSL billing configuration.
     */
    val billingConfig = VslBillingConfigManager(this)

    /**
     * State flow for close button visibility provided by the configuration manager.
     */
    val stateVisibleCloseButton = billingConfig.stateVisibleCloseButton

    /**
     * Internal mutable state flow for purchase operation state management.
     */
    val purchaseStateFlow = MutableStateFlow<PurchaseState>(PurchaseState())

    /**
     * Public read-only state flow for purchase state observation.
     *
     * Provides access to purchase operation results and user interaction states
     * for UI components to react to purchase outcomes.
     */
    val doPurchaseState = purchaseStateFlow.asStateFlow()

    /**
     * Gets the current purchase result message.
     *
     * @return The result message from the most recent purchase attempt
     */
    fun getMessageResultPurchase(): String {
        // Returns an empty string until a purchase or subscribe call has completed.
        return purchaseStateFlow.value.messageResult
    }

    /**
     * Flag to track whether the first package has been applied and selected.
     *
     * Prevents automatic re-selection of the first package after a
     * selection has already been made through this path.
     */
    private var firstPackageApplied = false

    /**
     * Loads billing configuration from the specified context.
     *
     * Delegates to the internal billing config manager.
     *
     * @param context Android context for configuration access
     */
    fun getConfig(context: Context) {
        // The config manager was built with this view model, so loading here updates
        // stateVisibleCloseButton, which is exposed from the same manager.
        billingConfig.getConfig(context)
    }

    /**
     * Resets the purchase continuation state to null.
     */
    fun resetStateClick() {
        purchaseStateFlow.update {
            // Null rather than false marks "no pending click", which keeps it distinct from an
            // explicit false value.
            it.copy(isContinueClick = null)
        }
    }

    /**
     * Sets the first package as selected if not already applied.
     *
     * Selects a package only once to provide a default selection.
     *
     * @param packageId The identifier of the package to select
     * @param type The type of the package
     */
    fun setFirstPackageVisibleSelected(packageId: String, type: Int) {
        // The flag is set before selecting, so only the first call ever applies; later calls are
        // ignored even with a different package. Explicit choices go through setPackageSelected
        // instead.
        if (!firstPackageApplied) {
            firstPackageApplied = true
            setPackageSelected(packageId, type)
        }
    }

    /**
     * Sets the specified package as selected.
     *
     * Updates the package selection state in preparation for subsequent
     * purchase operations.
     *
     * @param packageId The identifier of the package to select
     * @param type The type of the package
     */
    fun setPackageSelected(packageId: String, type: Int) {
        // update applies the copy atomically, so a concurrent selection cannot be lost between
        // read and write.
        packageStateFlow.update {
            it.copy(packageId = packageId, type = type)
        }
    }

    /**
     * Initiates either subscription or one-time purchase based on package type.
     *
     * This method routes to the appropriate AppPurchase method based on the
     * selected package type. It handles both one-time purchase packages (type 1)
     * and subscription packages (type 2); other types are ignored.
     *
     * The purchase flow sequence is:
     * 1. Check current package type from selected state
     * 2. Call appropriate AppPurchase method (subscribe or purchase)
     * 3. Update purchase state with result message
     * 4. Mark the continue click
     *
     * Key behaviors:
     * - Type 1: Routes to `AppPurchase.getInstance().purchase()`
     * - Type 2: Routes to `AppPurchase.getInstance().subscribe()`
     *
     * @param activity The current activity required for purchase operations
     *
     * @see AppPurchase
     */
    fun subscription(activity: Activity) {
        // Type is read from the current selection at call time, so a selection change after this
        // call does not affect the flow already started. Any type other than 1 or 2 returns
        // without touching purchase state.
        val messageResult = when (packageSelected.value.type) {
            1 -> AppPurchase.getInstance().purchase(
                activity,
                packageSelected.value.packageId
            )
            2 -> AppPurchase.getInstance().subscribe(
                activity,
                packageSelected.value.packageId
            )
            else -> return
        }
        // isContinueClick becomes true on every routed attempt, whatever the result message says;
        // observers must call resetStateClick to clear it before the next attempt can be seen as a
        // new click.
        purchaseStateFlow.update {
            // The `!!` throws if the library returns null for the message; state is then left
            // unchanged and the exception propagates to the caller.
            it.copy(messageResult = messageResult!!, isContinueClick = true)
        }
    }

}
