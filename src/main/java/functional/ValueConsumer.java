/*
 * Callback that takes one untyped value and returns nothing, run for its side effects.
 */
package functional;

public interface ValueConsumer {
    void accept(Object a);
}
