/*
 * Callbacks a subscriber gets: its subscription, each item, an error, or completion.
 */
package reactive;

public interface Subscriber {
    void onSubscribe(Subscription2 subscription);
    void onNext(Object item);
    void onError(Throwable throwable);
    void onComplete();
}
