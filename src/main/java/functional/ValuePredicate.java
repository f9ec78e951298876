/*
 * Test on one untyped value that answers true or false.
 */
package functional;

public interface ValuePredicate {
    boolean test(Object t);
}
