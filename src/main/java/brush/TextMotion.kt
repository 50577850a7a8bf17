/*
 * Motion setting with two named constants. toString matches by data-class equality, so a new
 * TextMotion(2, false) still prints "TextMotion.Static", and any other combination prints
 * "Invalid".
 */
package brush

data class TextMotion(val type: Int, val animated: Boolean) {
    companion object {
        val STATIC = TextMotion(type = 2, animated = false)
        val ANIMATED = TextMotion(type = 1, animated = true)
    }

    override fun toString(): String = when (this) {
        STATIC -> "TextMotion.Static"
        ANIMATED -> "TextMotion.Animated"
        else -> "Invalid"
    }
}
