/*
 * Pairs a socket test with creating an adapter for sockets that pass it.
 */
package tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter create(SSLSocket socket);

    boolean matches(SSLSocket socket);
}
