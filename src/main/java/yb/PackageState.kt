/*
 * Selected package ID with a type code; click handling branches on 1 or 2.
 */
package yb

data class PackageState(
    val packageId: String,
    val type: Int
)
