/*
 * Wraps a Kotlin function as java.util.function.Function; every kind calls it identically.
 */
package app.aigenerate.di

import java.util.function.Function

class FunctionAdapter<T, R>(private val kind: Int, private val function: (T) -> R) : Function<T, R> {
    override fun apply(p1: T): R {
        return when (kind) {
            0 -> function(p1)
            else -> function(p1)
        }
    }
}
