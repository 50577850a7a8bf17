/*
 * Invokes the stored action once per call whatever kind holds: every branch, including else, calls
 * the same action, so kind never changes what runs.
 */
package ui.clickable

/**
 * Index-driven single-slot action. Mirrors a switch that maps an int key
 * to one shared downstream action.
 */
class IndexedAction(
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 28 and any other integer all end in a single action() call.
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> action()
            3 -> action()
            4 -> action()
            5 -> action()
            6 -> action()
            7 -> action()
            8 -> action()
            9 -> action()
            10 -> action()
            11 -> action()
            12 -> action()
            13 -> action()
            14 -> action()
            15 -> action()
            16 -> action()
            17 -> action()
            18 -> action()
            19 -> action()
            20 -> action()
            21 -> action()
            22 -> action()
            23 -> action()
            24 -> action()
            25 -> action()
            26 -> action()
            27 -> action()
            28 -> action()
            else -> action()
        }
    }
}
