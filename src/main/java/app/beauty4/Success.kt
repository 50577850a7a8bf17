/*
 * Marks a successful generation. Every instance equals every other and shares one hash code, so
 * repeated successes compare as unchanged state.
 */
package app.beauty4

import app.common.HashCombiner

class Success : HashCombiner() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false
        return true
    }

    override fun hashCode(): Int {
        return true.hashCode()
    }

    override fun toString(): String {
        return "Success(ignoredData=${true})"
    }
}
