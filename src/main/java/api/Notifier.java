/*
 * One-method callback used to signal that something has changed.
 */
package api;

public interface Notifier {
    void notifyChanged();
}
