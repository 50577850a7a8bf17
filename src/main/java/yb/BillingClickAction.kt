/*
 * Handles a tap on the billing screen, with the constructor's actionType choosing the outcome: 0
 * and 2 notify the global status callback and close the activity, 1 starts a purchase for the
 * selected package, 3 opens the primary link and any other value opens the secondary one. The
 * purchase path reads the selected package from the activity's view model and hands the work to
 * the shared BillingLog instance. It then publishes a PurchaseState carrying the result message
 * back into the view model's purchase state flow.
 */
package yb

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.elrino.billing.ui.VslBillingActivity
import billing.BillingConfig
import billing.purchase.BillingLog
import com.android.billingclient.api.BillingFlowParams
import com.elrino.billing.ui.PurchaseState
import com.elrino.perfectme.utils.analytics.Analytics
import testing.BillingTestConfig as GlobalState

/**
 * Instances are zero-argument functions, so one can be passed wherever a () -> Unit click handler
 * is expected.
 */
class BillingClickAction(
    private val activity: VslBillingActivity,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // With no status callback registered, only the finish below happens.
                BillingConfig.statusCallback?.onFinished(activity.source)
                activity.finish()
            }

            1 -> {
                // The event is logged before any purchase work, so it is sent even when the
                // purchase fails or the package type matches neither branch below.
                Analytics.logEvent(
                    "iap_btn_click", mapOf(
                        "convert_number" to activity.viewCount,
                        "package_id" to activity.viewModel.packageSelected.value.packageId,
                        "source" to activity.resolvePlacement()
                    )
                )
                val packageState = activity.viewModel.packageSelected.value
                // Type 1 hands the whole purchase to BillingLog, type 2 builds a subscription flow
                // here, and any other type does nothing beyond the analytics event.
                when (packageState.type) {
                    1 -> {
                        val message = BillingLog.getInstance()
                            .purchase(activity, packageState.packageId)
                        // The compareAndSet is retried until it succeeds; the new value ignores
                        // the current one, so the loop is an atomic overwrite with the message and
                        // a true flag.
                        while (true) {
                            val current = activity.viewModel.purchaseStateFlow.value
                            val next = PurchaseState(message, true)
                            if (activity.viewModel.purchaseStateFlow.compareAndSet(current, next)) break
                        }
                    }

                    2 -> {
                        val billingLog = BillingLog.getInstance()
                        val productId = packageState.packageId
                        val productDetailsList = billingLog.productDetailsList
                        val logger = billingLog.logger
                        // Stays empty if product details were never loaded, or if the launch
                        // returns a code not listed below; it is still published at the end.
                        var message = ""
                        // A null details list means loading never finished, so only a log entry is
                        // written and no flow is launched.
                        if (productDetailsList == null) {
                            logger.log("Billing error init")
                        } else if (GlobalState.enabled) {
                            // In test mode the selected product is ignored and the fixed test
                            // product ID is bought instead.
                            billingLog.purchase(activity, "android.test.purchased")
                            message = "Billing test"
                        } else {
                            val productDetails = billingLog.productDetailsMap[productId]
                            if (productDetails == null) {
                                message = "Product ID invalid"
                            } else {
                                val offers = productDetails.subscriptionOfferDetails
                                // A subscription needs an offer token, so without any offers the
                                // flow is not launched.
                                if (offers != null && !offers.isEmpty()) {
                                    // Offer id configured for this product, if any
                                    var offerId: String? = null
                                    for (record in billingLog.purchaseRecords) {
                                        if (record.productId == productId) {
                                            offerId = record.offerId
                                            break
                                        }
                                    }
                                    var offerToken = ""
                                    // Offers are matched by ID; an offer with a null ID never
                                    // matches, and when no record names an offer, every comparison
                                    // fails.
                                    for (offer in offers) {
                                        val id = offer.offerId
                                        if (id != null && id == offerId) {
                                            offerToken = offer.offerToken
                                            break
                                        }
                                    }
                                    // Falls back to the last offer. Example: offers [base, trial]
                                    // with a configured ID of promo find no match, so trial's
                                    // token is used.
                                    if (offerToken.isEmpty()) {
                                        offerToken = offers[offers.size - 1].offerToken
                                    }
                                    Log.d("PurchaseEG", "subscribe: offerToken: $offerToken")
                                    // The pending product and its type are stored on the shared
                                    // BillingLog before the flow launches.
                                    billingLog.pendingProductId = productId
                                    billingLog.pendingProductType = 2
                                    // Build the product params for the chosen offer
                                    val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                                    // Reached only when the chosen offer's own token is empty; the
                                    // exception is not caught here and leaves invoke.
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw IllegalArgumentException("offerToken can not be empty")
                                    }
                                    paramsBuilder.setOfferToken(offerToken)
                                    val paramsList = listOf(paramsBuilder.build())
                                    // Build the billing flow params and launch the flow
                                    val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build()
                                    // The launch response code is turned into a user-facing
                                    // message; codes without an entry leave the message as it was.
                                    when (billingLog.billingClient!!.launchBillingFlow(activity, flowParams).responseCode) {
                                        -3 -> message = "Timeout"
                                        -2 -> message = "Error processing request."
                                        -1 -> message = "Play Store service is not connected now"
                                        0 -> message = "Subscribed Successfully"
                                        // Codes 1, 2, 3 and 6 also write to the BillingLog logger;
                                        // the other codes only set the message.
                                        1 -> {
                                            message = "Request Canceled"
                                            logger.log("Request Canceled")
                                        }

                                        2 -> {
                                            logger.log("Network error.")
                                            message = "Network Connection down"
                                        }

                                        3 -> {
                                            message = "Billing not supported for type of request"
                                            logger.log("Billing not supported for type of request")
                                        }

                                        4 -> message = "Item not available"
                                        6 -> {
                                            message = "Error completing request"
                                            logger.log("Error completing request")
                                        }

                                        7 -> message = "Selected item is already owned"
                                    }
                                } else {
                                    message = "Can't found offer for this subscription!"
                                }
                            }
                        }
                        // Runs after every type-2 branch that does not throw, including failed
                        // loading and an invalid product ID, so the screen gets a result with the
                        // flag set to true.
                        while (true) {
                            val current = activity.viewModel.purchaseStateFlow.value
                            val next = PurchaseState(message, true)
                            if (activity.viewModel.purchaseStateFlow.compareAndSet(current, next)) break
                        }
                    }
                }
            }

            // Same as action 0, except that onStarted is called instead of onFinished.
            2 -> {
                BillingConfig.statusCallback?.onStarted(activity.source)
                activity.finish()
            }

            3 -> {
                // The activity stays open; if no app can handle the link, a short toast is shown
                // and the exception goes no further.
                val uri = Uri.parse(BillingConfig.primaryLink)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        "Cannot find any application to open it !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Every actionType other than 0 to 3 lands here and opens the secondary link the
                // same way.
                val uri = Uri.parse(BillingConfig.secondaryLink)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        "Cannot find any application to open it !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
