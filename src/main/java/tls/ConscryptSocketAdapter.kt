/*
 * Configures and queries ALPN through Conscrypt's static helpers, but only for sockets Conscrypt
 * recognises. Configuring also turns on session tickets, and any other socket is ignored by both
 * operations.
 */
package tls

import org.conscrypt.Conscrypt
import platform.ConscryptSupport
import platform.Platforms
import protocol.ProtocolNames
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun matches(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets give null. Unlike the other adapters, an empty string is returned
        // as is.
        return if (matches(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        if (matches(sslSocket)) {
            // Session tickets are enabled before the protocol names are set, and a non-matching
            // socket gets neither.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val platform = Platforms.current
            Conscrypt.setApplicationProtocols(
                sslSocket,
                ProtocolNames.namesOf(protocols).toTypedArray()
            )
        }
    }

    override fun isSupported(): Boolean {
        return ConscryptSupport.supported
    }

    companion object {
        @JvmField
        val factory: ConscryptAdapterFactory = ConscryptAdapterFactory()
    }
}
