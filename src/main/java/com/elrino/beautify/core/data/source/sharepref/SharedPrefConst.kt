/*
 * Holds the API key preference name, which matches RemoteConfigRepoImpl's KEY_API string.
 */
package com.elrino.beautify.core.data.source.sharepref

internal object SharedPrefConst {
    const val PREF_SERVICE_API_KEY = "service_api_key"
}
