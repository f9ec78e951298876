/*
 * Matches a socket only when the BouncyCastle platform reports support and the socket is a
 * BCSSLSocket; create ignores its argument and returns a new BouncyCastleSocketAdapter.
 */
package tls;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

import platform.BouncyCastlePlatform;

public final class BouncyCastleAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matches(SSLSocket socket) {
        return BouncyCastlePlatform.support.isSupported() && (socket instanceof BCSSLSocket);
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new BouncyCastleSocketAdapter();
    }
}
