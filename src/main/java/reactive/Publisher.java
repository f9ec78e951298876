/*
 * Contract for a source that accepts subscribers to deliver items to.
 */
package reactive;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
