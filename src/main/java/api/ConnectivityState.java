/*
 * Immutable holder of one flag, true when connectivity is present.
 */
package api;

public final class ConnectivityState {
    public final boolean connected;

    public ConnectivityState(boolean connected) {
        this.connected = connected;
    }
}
