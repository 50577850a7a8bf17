/*
 * Holds one constant, initState, fixed at 0 and exposed to Java as a static field.
 */
package app.ads2

object MediaStoreHelper {

    @JvmField
    val initState: Int = 0
}
