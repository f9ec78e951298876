/*
 * Handles ALPN for sockets that Android's SSLSockets API accepts. It reports the negotiated
 * application protocol. When configuring, it calls NotificationDelegates.enableSessionTickets and
 * then writes the protocol names into the socket's SSL parameters.
 */
package tls

import android.net.ssl.SSLSockets
import net.ralmero.NotificationDelegates
import platform.Platforms
import protocol.ProtocolNames
import support.PlatformCheck
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matches(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Both null and an empty string come back as null, so callers have a single absent case.
        return sslSocket.applicationProtocol.let {
            if (it == null || it == "") null else it
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        try {
            NotificationDelegates.enableSessionTickets(sslSocket)
            val newParams = sslSocket.getSSLParameters()
            val platform = Platforms.current
            newParams.setApplicationProtocols(
                ProtocolNames.namesOf(protocols).toTypedArray()
            )
            sslSocket.setSSLParameters(newParams)
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    /**
     * Support is decided once by the shared factory check, not per socket.
     */
    override fun isSupported(): Boolean {
        return factory.isSupported()
    }

    companion object {
        @JvmField
        val factory: PlatformCheck = PlatformCheck(4, 0)
    }
}
