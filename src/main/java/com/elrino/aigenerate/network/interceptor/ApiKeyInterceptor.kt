/*
 * Adds the x-api-key header to each outgoing request when a key is set; with an empty key the
 * request goes out unchanged.
 */
package com.elrino.aigenerate.network.interceptor

import com.elrino.aigenerate.AiServiceConfig
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the service API key (remote config service_api_key, kept in AiServiceConfig.apiKey). */
class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The key is read for every request, so a key set later applies to all following calls.
        val apiKey = AiServiceConfig.apiKey
        val request = chain.request().newBuilder()
        if (apiKey.isNotEmpty()) request.header(HEADER_API_KEY, apiKey)
        return chain.proceed(request.build())
    }

    companion object {
        const val HEADER_API_KEY = "x-api-key"
    }
}
