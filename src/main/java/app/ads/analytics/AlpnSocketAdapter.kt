/*
 * Offers and reads TLS application protocol names through the SSLParameters API of SSLSocket, as a
 * subclass of ZalriToService(0). configureTlsExtensions writes every protocol except HTTP_1_0 into
 * the socket's parameters, getSelectedProtocol returns the negotiated name or null, and
 * isAlpnAvailable reports whether the API exists at runtime.
 */
package app.ads.analytics

import app.net.dns.Protocol
import javax.net.ssl.SSLSocket
import kotlin.text.toIntOrNull

class AlpnSocketAdapter : ZalriToService(0) {
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val sslParameters = sslSocket.sslParameters
        val names = protocols
            .filter { it != Protocol.HTTP_1_0 }
            .map { it.protocol }

        sslParameters.applicationProtocols = names.toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val protocol = sslSocket.applicationProtocol
            if (protocol.isNullOrEmpty() || protocol == "") {
                null
            } else {
                protocol
            }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        @JvmField
        val isAlpnAvailable: Boolean = with(System.getProperty("java.specification.version")) {
            // A plain integer version such as "17" settles it, giving true when it is 9 or more.
            // "1.8" fails toIntOrNull, so the code probes for getApplicationProtocol by reflection
            // instead.
            this?.toIntOrNull()?.let { it >= 9 } ?: try {
                SSLSocket::class.java.getMethod("getApplicationProtocol")
                true
            } catch (_: NoSuchMethodException) {
                false
            }
        }
    }
}
