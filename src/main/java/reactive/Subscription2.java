/*
 * Handle a subscriber uses to request n more items or to cancel.
 */
package reactive;

public interface Subscription2 {
    void request(long n);
    void cancel();
}
