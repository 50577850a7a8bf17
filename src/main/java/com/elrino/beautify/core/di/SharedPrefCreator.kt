/*
 * Creates SharedPref from the Android Context resolved in the Koin scope.
 */
package com.elrino.beautify.core.di

import android.content.Context
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedPrefCreator : (Scope, ParametersHolder) -> SharedPref {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPref {
        // A Context definition is needed in the scope; parameters supplied at resolution time are
        // unused.
        val context: Context = scope.get()
        return SharedPref(context)
    }
}
