/*
 * Matches sockets that Conscrypt recognises while the Conscrypt library is available; create
 * ignores its argument and returns a new ConscryptSocketAdapter each call.
 */
package tls;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import platform.ConscryptPlatform;
import net.ralmero.ConscryptSupport;

public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matches(SSLSocket socket) {
        boolean supported = ConscryptPlatform.isSupported;
        // The availability check comes first, so Conscrypt.isConscrypt is called only when
        // ConscryptSupport reports the library available.
        return ConscryptSupport.isConscryptAvailable() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
