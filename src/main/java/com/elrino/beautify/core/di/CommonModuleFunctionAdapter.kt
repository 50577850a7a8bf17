package com.elrino.beautify.core.di

import java.util.function.Function

// Exposes a Kotlin function as a java.util.function.Function
class CommonModuleFunctionAdapter(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Passes the argument straight through, so null in gives whatever the function returns.
     */
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
