/*
 * Purchase result message and a nullable flag; the view model starts it as null.
 */
package yb

data class PurchaseState(
    val messageResult: String,
    val isContinueClick: Boolean?
)
