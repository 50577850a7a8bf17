/*
 * Wraps a string so that its equality, hash and printed form are exactly the string's own.
 */
package app.text2

class Qualifier(val value: String) {
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is Qualifier -> false
    else -> value == other.value
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = value
}
