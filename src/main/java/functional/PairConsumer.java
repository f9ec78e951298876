/*
 * Callback that takes two untyped values and returns nothing, run for its side effects.
 */
package functional;

public interface PairConsumer {
    void accept(Object a, Object b);
}
