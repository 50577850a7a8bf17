/*
 * StyleSpec holding a value and an alpha; duration is a getter, read on each access.
 */
package brush

import N0.M_2
import N0.s

data class BrushStyle(
    override val value: M_2,
    override val alpha: Float
) : StyleSpec {
    override val duration: Long get() = s.h
}
