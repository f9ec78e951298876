/*
 * Reads and writes ALPN protocol names on Bouncy Castle JSSE sockets. A socket counts as one
 * purely by being a BCSSLSocket, while overall support is decided by the BouncyCastleSupport
 * checker.
 */
package tls

import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleSupport
import platform.Platforms
import protocol.ProtocolNames
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matches(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Callers must check matches first, because any other socket type makes this cast throw
        // ClassCastException. Null and empty results both become null.
        return (sslSocket as BCSSLSocket).getApplicationProtocol().let {
            if (it == null || it == "") null else it
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        // A socket of another type is left untouched, with no error raised.
        if (matches(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            // The parameters are read, given the protocol names, and then written back with
            // setParameters.
            val parameters = bcSocket.getParameters()
            val platform = Platforms.current
            parameters.setApplicationProtocols(
                ProtocolNames.namesOf(protocols).toTypedArray()
            )
            bcSocket.setParameters(parameters)
        }
    }

    override fun isSupported(): Boolean {
        return BouncyCastleSupport.checker.isSupported()
    }

    companion object {
        @JvmField
        val factory: BouncyCastleAdapterFactory = BouncyCastleAdapterFactory()
    }
}
