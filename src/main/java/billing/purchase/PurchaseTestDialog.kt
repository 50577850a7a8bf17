package billing.purchase

import android.app.AlertDialog
import android.content.Context
import com.android.billingclient.api.ProductDetails

/**
 * Test-mode stand-in for Play's purchase sheet: shows the product and reports the tester's choice
 * to the listener. Nothing is bought or recorded, so the purchase state stays as it was.
 */
class PurchaseTestDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {
    /**
     * Set these before show, which reads them.
     */
    var themeFlag = false
    var productDetails: ProductDetails? = null
    var purchaseType = 1
    var listener: BillingLogger? = null

    override fun show() {
        // Falls back to a fixed title without product details.
        setTitle(productDetails?.name ?: "Billing test")
        setMessage(productDetails?.productId.orEmpty())
        setButton(BUTTON_NEGATIVE, "Cancel") { _, _ -> listener?.onCancel() }
        // Continue still reports an error, since no purchase was made.
        setButton(BUTTON_POSITIVE, "Continue") { _, _ -> listener?.onError("Billing test: no purchase made") }
        super.show()
    }
}
