/*
 * Wraps a factory and makes the real adapter only once the factory matches a socket, then forwards
 * protocol selection and TLS extension setup to it. Until then getSelectedProtocol returns null
 * and configureTlsExtensions does nothing.
 */
package tls;

import com.bumptech.glide.f;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    /**
     * Null until findDelegate first gets a matching socket; after that it is reused for every
     * later socket.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public DelegatingSocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        // Asks the factory on each call and never creates the delegate.
        return this.factory.matches(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        SocketAdapter delegate = findDelegate(socket);
        if (delegate == null) {
            return null;
        }
        return delegate.getSelectedProtocol(socket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        f.s(protocols, "protocols");
        SocketAdapter delegate = findDelegate(socket);
        if (delegate == null) {
            return;
        }
        delegate.configureTlsExtensions(socket, hostname, protocols);
    }

    // Creates the delegate on first use, once the factory matches a socket.
    public final synchronized SocketAdapter findDelegate(SSLSocket socket) {
        // Because the method is synchronized, racing first calls create one delegate; a
        // non-matching socket leaves the delegate null, and the method then returns null.
        if (this.delegate == null && this.factory.matches(socket)) {
            this.delegate = this.factory.create(socket);
        }
        return this.delegate;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
