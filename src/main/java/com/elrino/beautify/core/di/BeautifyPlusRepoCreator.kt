/*
 * Resolves shared preferences, Gson, an Android Context and remote config from the Koin scope,
 * then passes them to BeautifyPlusRepoImpl.
 */
package com.elrino.beautify.core.di

import android.content.Context
import com.elrino.beautify.core.data.repository.BeautifyPlusRepoImpl
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BeautifyPlusRepoCreator : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The explicit local types tell scope.get() which definition to look up; the parameters
        // argument is never read.
        val sharedPrefRepo: SharedPrefRepo = scope.get()
        val gson: Gson = scope.get()
        val context: Context = scope.get()
        val remoteConfigRepo: RemoteConfigRepo = scope.get()

        return BeautifyPlusRepoImpl(
            pref = sharedPrefRepo,
            gson = gson,
            context = context,
            remoteConfigRepo = remoteConfigRepo
        )
    }
}
