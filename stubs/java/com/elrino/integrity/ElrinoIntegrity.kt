// Stand-in for the vendor's com.elrino.integrity library (not served here): a Play Integrity token holder, written from its callers.
package com.elrino.integrity

import android.app.Application
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import okhttp3.Interceptor

/**
 * Keeps the latest Play Integrity token for request signatures. A token is asked for only with a
 * real cloud project number (> 0); until one arrives, or when Play can't answer, the token is "".
 */
class ElrinoIntegrity private constructor() {
    @Volatile
    var token: String = ""
        get() {
            if (requestNewToken) requestToken()
            return field
        }
        private set
    var baseUrl: String = ""
        private set
    private var requestNewToken = false
    private var provider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null
    private var requestHash = ""

    fun init(
        application: Application,
        cloudProjectNumber: Long,
        requestHash: String,
        interceptor: Interceptor,
        listener: Any?,
        isDebug: Boolean,
    ) {
        this.requestHash = requestHash
        if (cloudProjectNumber <= 0L) return
        runCatching {
            IntegrityManagerFactory.createStandard(application).prepareIntegrityToken(
                StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                    .setCloudProjectNumber(cloudProjectNumber).build()
            ).addOnSuccessListener { provider = it; requestToken() }
        }
    }

    fun configBaseURL(url: String) {
        baseUrl = url
    }

    fun setRequestNewToken(requestNewToken: Boolean) {
        this.requestNewToken = requestNewToken
    }

    private fun requestToken() {
        val tokenProvider = provider ?: return
        runCatching {
            tokenProvider.request(
                StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build()
            ).addOnSuccessListener { token = it.token() }
        }
    }

    companion object {
        private val instance = ElrinoIntegrity()

        @JvmStatic
        fun getInstance(): ElrinoIntegrity = instance
    }
}
