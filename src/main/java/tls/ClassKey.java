/*
 * Adds nothing to SocketClassAdapter; it only passes the socket class to that constructor.
 */
package tls;

public final class ClassKey extends SocketClassAdapter {
    public ClassKey(Class socketClass) {
        super(socketClass);
    }
}
