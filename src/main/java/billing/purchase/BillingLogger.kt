/*
 * Routes billing outcomes by kind. With kind 0 the target must be a BillingLog, and each event
 * goes to its listener and then to every registered listener. Any other kind treats the target as
 * a VslBillingActivity: the first success sends two analytics events, tells the purchase listener
 * of BillingCallbacks and finishes the activity, while errors and cancels are only logged.
 * onSuccess receives the product id and the purchase's raw JSON, as BillingLog sends them.
 */
package billing.purchase

import com.elrino.perfectme.utils.analytics.Analytics
import android.util.Log
import callbacks.BillingCallbacks
import com.elrino.billing.model.TransactionDetail
import com.elrino.billing.ui.VslBillingActivity
import com.google.gson.Gson

class BillingLogger(target: Any, kind: Int) {
    @JvmField
    val kind: Int = kind
    @JvmField
    val target: Any = target

    fun onSuccess(data: String?, paymentMethod: String?) {
        when (kind) {
            0 -> {
                (target as BillingLog).apply {
                    listener?.onSuccess(data, paymentMethod)
                    listeners.forEach {
                        it.onSuccess(data, paymentMethod)
                    }
                }
            }

            else -> {
                val billing = target as VslBillingActivity
                Log.i("VslBilling_Debug_Paying", "Success in " + billing + " - count view " + billing.viewCount)
                // successHandled makes the events, callback and finish happen once per activity,
                // even if success is reported again.
                if (!billing.successHandled) {
                    billing.successHandled = true
                    Log.i("VslBilling_Paying", "Success")
                    val rawString = paymentMethod ?: ""
                    var orderID = "EMPTY"
                    var purchaseToken = "EMPTY"
                    var firstPurchaseToken = "EMPTY"
                    var secondPurchaseToken = "EMPTY"
                    // If the JSON cannot be parsed, the exception is printed and the ids stay
                    // "EMPTY", so the events are still sent.
                    try {
                        val trans: TransactionDetail? = Gson().fromJson(
                            rawString,
                            TransactionDetail::class.java
                        )
                        if (trans != null) {
                            orderID = trans.orderId
                            purchaseToken = trans.purchaseToken
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Read from the activity's view model at success time, so it reflects the
                    // package selected then.
                    val packageID = billing.viewModel.packageSelected.value.packageId
                    // long tokens are split into two analytics parameters
                    if (purchaseToken.length > 100) {
                        firstPurchaseToken = purchaseToken.substring(0, 100)
                        secondPurchaseToken = purchaseToken.substring(100)
                    } else {
                        firstPurchaseToken = purchaseToken
                    }

                    // Both events carry the same order id and token parts; only this one carries
                    // the view count.
                    Analytics.logEvent(
                        "iap_successfull",
                        mapOf(
                            "convert_number" to billing.viewCount,
                            "package_id" to packageID,
                            "purchase_order_id" to orderID,
                            "purchase_token_part_1" to firstPurchaseToken,
                            "purchase_token_part_2" to secondPurchaseToken
                        )
                    )
                    Analytics.logEvent(
                        "confirm_purchased_with_google",
                        mapOf(
                            "purchase_order_id" to orderID,
                            "purchase_token_part_1" to firstPurchaseToken,
                            "purchase_token_part_2" to secondPurchaseToken,
                            "purchase_package_id" to packageID
                        )
                    )

                    // Called before finish; with no purchase listener set, only the activity
                    // closes.
                    BillingCallbacks.purchaseListener?.onPurchased(billing.source)
                    billing.finish()
                }
            }
        }
    }

    fun onError(error: String) {
        when (kind) {
            0 -> {
                (target as BillingLog).apply {
                    listener?.onError(error)
                    listeners.forEach {
                        it.onError(error)
                    }
                }
            }

            else -> {
                // On the activity side an error is only logged and the activity stays open.
                val message = "Error: $error"
                Log.e("VslBilling_Paying", "e: $message", null)
            }
        }
    }

    fun onCancel() {
        when (kind) {
            0 -> {
                (target as BillingLog).apply {
                    listener?.onCancel()
                    listeners.forEach {
                        it.onCancel()
                    }
                }
            }

            else -> {
                Log.i("VslBilling_Paying", "Cancel Paying")
            }
        }
    }

    /** The name the click actions use for onError. */
    fun log(error: String) = onError(error)
}
