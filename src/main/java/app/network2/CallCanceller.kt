/*
 * Cancels its call whenever invoked; every kind value and any throwable lead to the same cancel().
 */
package app.network2

class CallCanceller(
    val call: ExpandService,
    val kind: Int
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when (kind) {
            0 -> call.cancel()
            1 -> call.cancel()
            else -> call.cancel()
        }
    }
}
