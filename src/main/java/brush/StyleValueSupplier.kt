/*
 * Function that returns the spec's alpha when kind is 0, and the spec itself otherwise.
 */
package brush

class StyleValueSupplier(
    private val source: StyleSpec,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> source.alpha
        else -> source
    }
}
