package com.elrino.aigenerate.network.interceptor

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aiservice.BuildConfig
import com.elrino.signature.SignatureParser
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request: the server time, the key id (the project name) and a random number,
 * RSA-encrypted with the service public key, plus the app's integrity token.
 */
class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Built per request, so each request carries its own timestamp, random value and token.
        val data = SignatureParser.parseData(
            keyId = AiServiceConfig.projectName,
            publicKeyStr = BuildConfig.PUBLIC_KEY,
            timeStampParse = AiServiceConfig.timeStamp,
        )
        // header() replaces any value the caller set, so these four always come from the parser.
        val request = chain.request().newBuilder()
            .header("x-signature", data.signature)
            .header("x-key-id", data.keyId)
            .header("x-timestamp", data.timeStamp.toString())
            .header("x-integrity-token", data.tokenIntegrity)
            .build()
        return chain.proceed(request)
    }
}
